/*
 * Resolves a latitude, longitude and optional place name through the ForwardGeoCode GraphQL query
 * and posts the outcome to servicesLiveData as a Result. Each argument is wrapped with
 * Optional.presentIfNotNull, so a null name is sent as absent rather than as null. The first
 * error's statusCode picks the result: 401 gives Loading, 401.1 stores the header tokens and gives
 * Empty, and other codes give Failure. With no errors, Success carries the whole response.
 */
package app.maps

import android.util.Log
import app.graphql.ForwardGeoCodeQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun RiderViewModel.forwardGeoCode(lat: String, lon: String, name: String?) {
    try {
        val forwardGeoCode = repository.apiService.apolloClient.query(ForwardGeoCodeQuery(Optional.presentIfNotNull(lat),Optional.presentIfNotNull(lon),Optional.presentIfNotNull(name))).execute()
        Log.i("MapsViewModel", "forward geo code request $lat $lon $name response ${forwardGeoCode.data?.forwardGeoCode}")
        if (!forwardGeoCode.errors.isNullOrEmpty()) {
            val statusCode = forwardGeoCode.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            when (statusCode) {
                401 -> {
                    servicesLiveData.postValue(Result.Loading())
                }
                401.1 -> {
                    // Store the refreshed tokens sent back in the response headers
                    repository.getPreferences().edit()
                        .also {
                            it.putString("access_token",(forwardGeoCode.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"]))
                            it.putString("refresh_token",(forwardGeoCode.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"]))
                        }.apply()
                    servicesLiveData.postValue(Result.Empty())
                }
                else -> {
                    // The error code is passed on as text, so a missing statusCode arrives as
                    // "null".
                    servicesLiveData.postValue(Result.Failure(forwardGeoCode.errors?.firstOrNull()?.message!!, statusCode.toString()))
                }
            }
        } else {
            servicesLiveData.postValue(Result.Success(forwardGeoCode))
        }
    } catch (e: ApolloException) {
        // Network and parsing failures raised by Apollo end here with code "0".
        servicesLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
