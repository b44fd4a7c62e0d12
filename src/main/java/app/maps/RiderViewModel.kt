package app.maps

import android.util.Log
import androidx.lifecycle.o0_2
import androidx.lifecycle.z_2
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
import com.google.android.play.core.appupdate.d_2
import jobs.RideFetchJob
import v1.r_2

class RiderViewModel(val repository: AccountRepository) : o0_2() {
    var locateRiderJob: RideFetchJob? = null
    var servicesLiveData =
        z_2<Result<ApolloResponse<ForwardGeoCodeQuery.ForwardGeoCodeData>>>()
    var locateDriverLiveData =
        z_2<Result<ApolloResponse<ReverseGeoCodeQuery.ReverseGeoCodeData>>>()
    var riderLocationLiveData =
        z_2<Result<ApolloResponse<InitiateInitialBookingMutation.InitialBookingData>>>()
    var cancelRideLiveData =
        z_2<Result<ApolloResponse<CreateBookingMutation.CreateBookingData>>>()
    var ratingLiveData =
        z_2<Result<ApolloResponse<CancelBookingMutation.CancelBookingData>>>()
    var profileLiveData =
        z_2<Result<ApolloResponse<SaveRatingFromClientMutation.SaveRatingFromClientData>>>()
    var paymentLiveData =
        z_2<Result<ApolloResponse<LocateRiderSubscription.LocateRiderData>>>()
    var nearbyRidersLiveData =
        z_2<Result<ApolloResponse<NearByRidersQuery.NearByRidersData>>>()

    /**
     * Safe to call with no job held. The reference is cleared afterwards, so a second call does
     * nothing.
     */
    fun cancelLocateRiderSubscription() {
        locateRiderJob?.cancel(null)
        // This logs after the cancel request but before the reference is cleared. It prints null
        // when no job was held.
        Log.d("subscription", "cancelLocateRiderSubscription: ${locateRiderJob?.isActive()}")
        locateRiderJob = null
    }

    /**
     * value may be null. It is handed unchanged, with refId and type, to ForwardGeoCodeCoroutine.
     */
    fun startLocateDriver(refId: String, type: String, value: String?) {
        r_2.x(d_2.H(this),  null,null,
            ForwardGeoCodeCoroutine(this, refId, type, value, null), 3)
    }

    fun startNearbyRiders(lat: String, lng: String,) {
        r_2.x(d_2.H(this), null,null,
            ReverseGeoCodeCoroutine(
            this, lat,lng, null), 3
        )
    }
}
