/*
 * Fetches riders near a coordinate, filtered by a type string, with the NearByRiders GraphQL query
 * and reports the result through nearbyRidersLiveData. Despite the function name, it runs a single
 * query rather than a subscription, and a completed or Apollo-failed call posts one Result. Error
 * handling follows the other map calls: 401.1 saves the header tokens and posts Empty, 401 posts
 * Loading, and other codes post Failure with the first error's message.
 */
package app.maps

import android.util.Log
import app.graphql.NearByRidersQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun RiderViewModel.getNearByRidersSubscription(lat: String, lon: String,type:String) {
    try {
        val nearByRiders = repository.apiService.apolloClient.query(NearByRidersQuery(Optional.presentIfNotNull(lat),Optional.presentIfNotNull(lon),Optional.presentIfNotNull(type))).execute()
        Log.i("woeiwpewekk", "error get near by rider $lat $lon $type ${nearByRiders.data?.nearByRiders} ${nearByRiders.hasErrors()} ${nearByRiders.errors}")
        if (!nearByRiders.errors.isNullOrEmpty()) {
            val statusCode = nearByRiders.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            // Branch order does not matter here, because the cases are distinct values compared by
            // equality.
            when (statusCode) {
                401.1 -> {
                    // Store the refreshed tokens sent back in the response headers
                    repository.getPreferences().edit()
                        .also {
                            it.putString("access_token",(nearByRiders.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"]))
                            it.putString("refresh_token",(nearByRiders.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"]))
                        }.apply()
                    nearbyRidersLiveData.postValue(Result.Empty())
                }
                401 -> {
                    nearbyRidersLiveData.postValue(Result.Loading())
                }
                else -> {
                    nearbyRidersLiveData.postValue(Result.Failure(nearByRiders.errors!![0].message,statusCode.toString()))
                }
            }
        } else {
            nearbyRidersLiveData.postValue(Result.Success(nearByRiders))
        }
    } catch (e: ApolloException) {
        // Logs the exception before posting the generic failure with code "0", so the cause can
        // only be seen in logcat.
        Log.i("woeiwpewekk", "exception ${e.message} ${e.cause} ${e.localizedMessage} $e")
        nearbyRidersLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
