/*
 * Queries the client's booking state and publishes it to serviceResult, which is reset to Empty
 * before the request so each call starts from a fresh state. Error handling reads only the first
 * GraphQL error. A statusCode of 401.1 writes the token headers to preferences and leaves
 * serviceResult at Empty, 401 posts Loading, and other codes post Failure with the error message
 * and code.
 */
package app.home.fetch

import app.graphql.GetClientBookingStateQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

// Client Booking State
internal suspend fun HomeViewModel.fetchClientBookingState() {
    serviceResult.value = Result.Empty()
    try {
        val response = repository.apiService.apolloClient
            .query(query = GetClientBookingStateQuery())
            .execute()
        if (response.errors.isNullOrEmpty()) {
            serviceResult.value = Result.Success(response)
        } else {
            if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401.1) {
                with(repository.getPreferences().edit()) {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                    // apply() commits asynchronously, so the tokens may not be on disk yet when
                    // this function returns.
                    apply()
                }
            } else if (response.errors!!.first().nonStandardFields?.get("statusCode") == 401) {
                serviceResult.value = Result.Loading()
            } else {
                serviceResult.value = Result.Failure(
                    response.errors!![0].message,
                    response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                )
            }
        }
    } catch (
        e: ApolloException
    ) {
        // Any exception other than ApolloException propagates to the caller and leaves
        // serviceResult at Empty.
        serviceResult.value = Result.Failure("Something Went Wrong!!!", "0")
    }
}
