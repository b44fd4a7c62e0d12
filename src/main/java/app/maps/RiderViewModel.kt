/*
 * Holds map-screen state and starts GraphQL work in viewModelScope, so any coroutine still running
 * is cancelled when the ViewModel is cleared. Each public entry point normalises its arguments and
 * launches one coroutine, often by building a helper object that gets the ViewModel itself and
 * invoking it. The MutableLiveData fields hold app.map.Result-wrapped Apollo responses for
 * observers; the methods here only start work and never set them.
 */
package app.maps

import android.util.Log
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.SavedLocationModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.graphql.CancelBookingMutation
import app.graphql.CreateBookingMutation
import app.graphql.ForwardGeoCodeQuery
import app.graphql.InitiateInitialBookingMutation
import app.graphql.LocateRiderSubscription
import app.graphql.NearByRidersQuery
import app.graphql.ReverseGeoCodeQuery
import app.graphql.SaveRatingFromClientMutation
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RiderViewModel(val repository: AccountRepository) : ViewModel() {
    /**
     * Cancelled and reset to null by cancelLocateRiderSubscription.
     */
    var locateRiderJob: Job? = null
    /** The saved place the home chose to open (work, or none for a new favourite). */
    var savedSelectedLocation: SavedLocationModel? = null
    @JvmField
    var servicesLiveData =
        MutableLiveData<Result<ApolloResponse<ForwardGeoCodeQuery.ForwardGeoCodeData>>>()
    @JvmField
    var locateDriverLiveData =
        MutableLiveData<Result<ApolloResponse<ReverseGeoCodeQuery.ReverseGeoCodeData>>>()
    @JvmField
    var riderLocationLiveData =
        MutableLiveData<Result<ApolloResponse<InitiateInitialBookingMutation.InitialBookingData>>>()
    @JvmField
    var cancelRideLiveData =
        MutableLiveData<Result<ApolloResponse<CreateBookingMutation.CreateBookingData>>>()
    @JvmField
    var ratingLiveData =
        MutableLiveData<Result<ApolloResponse<CancelBookingMutation.CancelBookingData>>>()
    @JvmField
    var profileLiveData =
        MutableLiveData<Result<ApolloResponse<SaveRatingFromClientMutation.SaveRatingFromClientData>>>()
    @JvmField
    var paymentLiveData =
        MutableLiveData<Result<ApolloResponse<LocateRiderSubscription.Data>>>()
    @JvmField
    var nearbyRidersLiveData =
        MutableLiveData<Result<ApolloResponse<NearByRidersQuery.NearByRidersData>>>()

    /**
     * Nulling the job after the cancel makes a repeat call a no-op; the log shows false after a
     * cancel, or null when no job was set.
     */
    fun cancelLocateRiderSubscription() {
        locateRiderJob?.cancel()
        Log.d("subscription", "cancelLocateRiderSubscription: ${locateRiderJob?.isActive}")
        locateRiderJob = null
    }

    /**
     * A null refId or type becomes an empty string; value is passed on as it is, null included.
     */
    fun startLocateDriver(refId: String?, type: String?, value: String?) {
        viewModelScope.launch { forwardGeoCode(refId.orEmpty(), type.orEmpty(), value) }
    }

    /**
     * Each call launches a separate coroutine that builds ReverseGeoCodeCoroutine and invokes it;
     * earlier calls keep running.
     */
    fun startNearbyRiders(lat: String, lng: String,) {
        viewModelScope.launch { ReverseGeoCodeCoroutine(this@RiderViewModel, lat, lng)() }
    }

    /** The place name of a map position (ReverseGeoCode), as startNearbyRiders. */
    fun reverseGeoCode(lat: String, lng: String) = startNearbyRiders(lat, lng)

    /** The rider's own position moved: its place name is looked up again for the pick-up. */
    fun updateRiderLocation(location: Location) =
        startNearbyRiders(location.latitude.toString(), location.longitude.toString())

    fun initiateInitialBooking(mutation: InitiateInitialBookingMutation) {
        viewModelScope.launch { InitiateBookingCoroutine(this@RiderViewModel, mutation)() }
    }

    /**
     * A null lat or lng becomes an empty string before getNearByRidersSubscription runs.
     */
    fun fetchAvailableRiders(lat: String?, lng: String?, vehicleType: String) {
        viewModelScope.launch { getNearByRidersSubscription(lat.orEmpty(), lng.orEmpty(), vehicleType) }
    }

    /** Sends the rider's rating after the drop (SaveRatingFromClient); the reply goes to profileLiveData. */
    fun saveRating(mutation: SaveRatingFromClientMutation) {
        // Runs in viewModelScope, so the work stops if the ViewModel is cleared before the reply
        // arrives.
        viewModelScope.launch { RatingCoroutine(this@RiderViewModel, mutation)() }
    }
}
