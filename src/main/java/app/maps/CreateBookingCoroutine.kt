/*
 * Runs the create-booking GraphQL mutation from a RiderViewModel extension and reports the outcome
 * through cancelRideLiveData as a Result. The first error's statusCode picks the branch: 401 posts
 * Loading, 401.1 saves the header tokens and then posts Failure, and any other code posts Failure
 * with the server message. With no errors, the booking payload is stored in preferences as JSON
 * before Success is posted.
 */
package app.maps

import android.util.Log
import app.graphql.CreateBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo
import com.google.gson.Gson

@Suppress("IMPLICIT_CAST_TO_ANY")
suspend fun RiderViewModel.createBooking(model: CreateBookingMutation) {
    Log.i("sdkljsldsd","$model create booking")
    try {
        // Resets the observer to Empty before the request, so an earlier result is not shown again
        // while this one runs.
        cancelRideLiveData.postValue(Result.Empty())
        val createBooking = repository.apiService.apolloClient.mutation(model).execute()
        Log.i("MapsViewModel", "create booking request  $model response ${createBooking.errors} ${createBooking.data?.createBooking}  ${createBooking.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")}")
        if (!createBooking.errors.isNullOrEmpty()) {
            val statusCode = createBooking.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            // statusCode is read untyped from the error's non-standard fields, so each branch
            // matches by equality. A missing field falls to else, and its code becomes the string
            // "null".
            when (statusCode) {
                401 -> {
                    cancelRideLiveData.postValue(Result.Loading())
                }
                401.1 -> {
                    // Store the refreshed tokens sent back in the response headers
                    repository.getPreferences().edit()
                        .also {
                            it.putString("access_token",(createBooking.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"]))
                            it.putString("refresh_token",(createBooking.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"]))
                        }.apply()
                    cancelRideLiveData.postValue(Result.Failure(createBooking.errors!!.first().message, statusCode.toString()))
                }
                else -> {
                    cancelRideLiveData.postValue(Result.Failure(createBooking.errors?.firstOrNull()?.message!!, statusCode.toString()))
                }
            }
        } else {
            repository.getPreferences().edit().also { it.putString("create_booking_response",Gson().toJson(createBooking.data?.createBooking)) }.apply()
            cancelRideLiveData.postValue(Result.Success(createBooking))
        }
    } catch (e: ApolloException) {
        // Only ApolloException is caught here, and the fixed code "0" marks a failure that has no
        // server status.
        cancelRideLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
