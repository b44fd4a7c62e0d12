/*
 * Runs the booking history GraphQL query and maps its outcome to a Result on rideDetailsResult.
 * Null filter arguments are left out of the request by presentIfNotNull rather than sent as
 * explicit nulls. The first GraphQL error picks the state: status 401.1 stores new tokens and
 * posts Empty, 401 posts Loading, and any other status posts Failure. A response with no errors
 * posts Success carrying the whole response.
 */
package app.activity

import android.util.Log
import app.graphql.GetMyBookingHistoryQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

/**
 * Every path ends by handing one state to rideDetailsResult, directly or through postValue. No path
 * retries the query.
 */
suspend fun ActivityViewModel.fetchBookingHistory(
    page: Int?,
    fromDate: String?,
    toDate: String?,
    type: String?,
    businessId: Int?
) {
    try {
        val apolloClientQueryCall = repository.apiService.apolloClient.query(
            GetMyBookingHistoryQuery(
                Optional.presentIfNotNull(page),
                Optional.presentIfNotNull(fromDate),
                Optional.presentIfNotNull(toDate),
                Optional.presentIfNotNull(type),
                Optional.presentIfNotNull(businessId)
            )
        )
        // execute suspends until the response arrives, and GraphQL errors come back in
        // response.errors instead of being thrown.
        val response = apolloClientQueryCall.execute()
        Log.i("woeiwpewe","error ${response.errors} ${response.data}"+"status code ${response.errors?.first()?.nonStandardFields?.get("statusCode")} ")

        // Only the first error's statusCode is examined, and equals on the raw field value matches
        // only a value of the literal's own numeric type: a Double for 401.1 and an Int for 401.
        if (!response.errors.isNullOrEmpty()) {
            // 401.1: the server sent fresh tokens in the response headers
            if (response.errors?.first()?.nonStandardFields?.get("statusCode")?.equals(401.1) == true){
                // Both token headers are read from the HTTP info attached to the response, which
                // must be present, and the editor's own apply() writes them asynchronously.
                repository.sharedPreferences.edit().apply {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    apply()}
                    rideDetailsResult.postValue(Result.Empty())


                return
            }
            else if (response.errors!!.first().nonStandardFields?.get("statusCode")?.equals(401) == true) {
                rideDetailsResult.postValue(Result.Loading())
                return
            }
            else{
                // A missing statusCode field gives the string "null" as the code.
                rideDetailsResult.postValue(
                    Result.Failure(
                        response.errors!!.get(0).message,
                        response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                    ))
                return
            }
        } else {
            rideDetailsResult.postValue(Result.Success(response))
            return
        }
    } catch (e: ApolloException) {
        // Only ApolloException is caught, and every such failure gets the same message and the
        // code "0".
        rideDetailsResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        return
    }
}
