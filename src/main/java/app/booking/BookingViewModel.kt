/*
 * Holds observable state for a booking screen (trip details, loading and completion flags, an
 * error message) with no logic of its own.
 */
package app.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.ActivityHistoryData

class BookingViewModel : ViewModel() {

    val tripDetails: MutableLiveData<ActivityHistoryData> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val completed: MutableLiveData<Boolean> = MutableLiveData()
}
