/*
 * Collects observable state for the ride booking flow: UI flags, status and message text, the
 * favourite-location query result, the initial booking, booking state and price data. Most fields
 * carry @JvmField, so Java code reads them as plain fields. A few setters wrap value assignment,
 * and setResponse also logs the saved-location count before publishing. Nothing here fetches data:
 * callers push every value and observers react to it.
 */
package app.booking

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.BookingDeclinedModel
import app.booking.model.SavedLocationModel
import app.graphql.GetClientBookingStateQuery
import app.graphql.InitiateInitialBookingMutation
import app.graphql.MyClientFavoriteLocationMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import payment.PaymentOptionData

class RideViewModel : ViewModel() {

    @JvmField
    var submitting: MutableLiveData<Boolean> = MutableLiveData()
    val busy: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val statusText: MutableLiveData<String> = MutableLiveData()
    @JvmField
    val message: MutableLiveData<String> = MutableLiveData()
    @JvmField
    val locationState: MutableLiveData<PaymentOptionData> = MutableLiveData()
    @JvmField
    val ready: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val visible: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val enabled: MutableLiveData<Boolean> = MutableLiveData()
    val cancelled: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Carries the full Apollo response wrapped in Result, while response below holds only its data
     * part.
     */
    @JvmField
    var responseFlow: MutableLiveData<Result<ApolloResponse<MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData>>> = MutableLiveData()
    @JvmField
    var response: MutableLiveData<MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData> = MutableLiveData()
    @JvmField
    val initialBookingModel: MutableLiveData<InitialBookingModel> = MutableLiveData()
    @JvmField
    val fareQuote: MutableLiveData<InitiateInitialBookingMutation.InitialBooking> = MutableLiveData()
    val bookingDetails: MutableLiveData<BookingDeclinedModel> = MutableLiveData()
    val rideOptions: MutableLiveData<GetClientBookingStateQuery.BookingState> = MutableLiveData()
    @JvmField
    var priceBreakdown: MutableLiveData<SavedLocationModel> = MutableLiveData()
    var priceReady: MutableLiveData<Boolean> = MutableLiveData()
    /** Set true once a favourite place is saved, or home or work is updated. */
    @JvmField
    val locationSaved: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val locationUpdated: MutableLiveData<Boolean> = MutableLiveData()
    /** True asks the home screen to load its data again. */
    @JvmField
    val fetchHomeData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Two further live data instances are created but never kept.
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
    }

    /**
     * Assigning value uses setValue, which LiveData allows only on the main thread; a null
     * argument is delivered to observers as null.
     */
    fun setInitialBookingModel(value: InitialBookingModel?) {
        initialBookingModel.value = value
    }

    fun setSubmitting(value: Boolean) {
        submitting.value = value
    }

    fun setPriceBreakdown(value: SavedLocationModel?) {
        priceBreakdown.value = value
    }

    fun setResponse(data: MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData?) {
        // Logs how many saved locations arrived; when data or savedLocations is null, the safe
        // calls yield a null Int and the log reads null.
        Log.i("wpeiwpewe",
            data?.savedLocations?.length.toString()
        )
        response.value = data
    }


}
