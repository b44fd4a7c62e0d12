/*
 * Exposes three LiveData streams of Result-wrapped Apollo responses for past rides: booking
 * history, one ride's details and the outcome of a report. Each public method launches a coroutine
 * in viewModelScope that runs a suspend helper, and those helpers post their results into the
 * matching stream for screens that observe it.
 */
package app.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.graphql.GetMyBookingHistoryQuery
import app.graphql.GetSingleHistoryQuery
import app.graphql.ReportBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivityViewModel (val repository: AccountRepository): ViewModel() {
    var rideDetailsResult : MutableLiveData<Result<ApolloResponse<GetMyBookingHistoryQuery.BookingHistoryData>>> = MutableLiveData()
    var vehicleResult : MutableLiveData<Result<ApolloResponse<GetSingleHistoryQuery.GetSingleHistoryData>>> = MutableLiveData()
    var reportResult : MutableLiveData<Result<ApolloResponse<ReportBookingMutation.ReportBookingData>>> = MutableLiveData()

    /**
     * Launches fetchBookingHistory with the page number and filters passed through unchanged; the
     * returned Job can cancel it early, and viewModelScope cancels it when the ViewModel is
     * cleared.
     */
    fun reportActivity(
        pageNumber : Int?,
        start_date : String?,
        end_date : String?,
        rideType : String?,
        bill_id : Int?
    ): Job {
        return viewModelScope.launch {
            fetchBookingHistory(pageNumber, start_date, end_date, rideType, bill_id)
        }
    }

    /** Loads one past ride for the details screen into vehicleResult. */
    fun loadSingleHistory(id: String?): Job = viewModelScope.launch { fetchSingleHistory(id) }

    /** Reports a past ride (ReportBooking) with the message as JSON text; the outcome goes to reportResult. */
    fun report(id: String, message: JSONObject): Job =
        viewModelScope.launch { reportActivityCoroutine(id, message.toString()) }
}
