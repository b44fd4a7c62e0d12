/*
 * Fetches featured partners through repository.fetchNearbyLocations with optional paging and
 * publishes the outcome to quoteResult. Unlike the query-based fetches, it does not reset
 * quoteResult first, so the previous value stays visible until the response arrives. The first
 * error's statusCode decides the state: 401.1 stores the token headers and posts Empty, 401 posts
 * Loading, and anything else posts Failure.
 */
package app.home.fetch

import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

// Featured Partner By Location
internal suspend fun HomeViewModel.fetchFeaturedPartnerByLocation(
    page: Int?,
    limit: Int?
) {
    try {
        val response = repository.fetchNearbyLocations(page, limit)
        if (response.errors.isNullOrEmpty()) {
            quoteResult.value = Result.Success(response)
        } else {
            if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401.1) {
                with(repository.getPreferences().edit()) {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                    apply()
                }
                quoteResult.value = Result.Empty()
            } else if (response.errors!!.first().nonStandardFields?.get("statusCode") == 401) {
                quoteResult.value = Result.Loading()
            } else {
                quoteResult.value = Result.Failure(
                    response.errors!![0].message,
                    response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                )
            }
        }
    }
    catch (
        e: ApolloException
    ) {
        // Failures thrown as ApolloException become Failure with code "0", and other exceptions
        // propagate.
        quoteResult.value = Result.Failure("Something went wrong!", "0")
    }
}
