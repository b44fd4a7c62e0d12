/*
 * Fetches one history entry by id, maps errors the same way as fetchBookingHistory and publishes
 * the result to vehicleResult. Empty is posted before the query starts, so observers drop the
 * previous entry first. On the 401.1 path they then get Empty a second time, after the tokens are
 * saved. A null id is left out of the request as an absent variable.
 */
package app.activity

import app.graphql.GetSingleHistoryQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun ActivityViewModel.fetchSingleHistory(id: String?) {
    try {
        vehicleResult.postValue(Result.Empty())
        val apolloClientQueryCall =
            repository.apiService.apolloClient.query(GetSingleHistoryQuery(Optional.presentIfNotNull(id)))
        // Exceptions other than ApolloException escape the function uncaught, after Empty has
        // already been posted.
        val response = apolloClientQueryCall.execute()

        if (!response.errors.isNullOrEmpty()) {
            // 401.1: the server sent fresh tokens in the response headers
            if (response.errors?.first()?.nonStandardFields?.get("statusCode")?.equals(401.1) == true){
                repository.sharedPreferences.edit().apply {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    apply()
                }
                vehicleResult.postValue(Result.Empty())


                return
            }
            else if (response.errors!!.first().nonStandardFields?.get("statusCode")?.equals(401) == true) {
                // A plain 401 posts Loading and stores no tokens.
                vehicleResult.postValue(Result.Loading())
                return}
            else {
                vehicleResult.postValue(
                    Result.Failure(
                        response.errors!!.get(0).message,
                        response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                    )
                )
                return
            }
        }
        else {
            vehicleResult.postValue(Result.Success(response))
            return
        }
    } catch (e: ApolloException) {
        // The fixed message and code "0" are posted whatever the Apollo failure was.
        vehicleResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        return
    }
}
