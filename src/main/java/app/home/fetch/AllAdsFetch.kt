/*
 * Runs the partners query for an optional city, page and limit and publishes the outcome to
 * rideResult as one of four Result states. Only the first GraphQL error is examined. A statusCode
 * of 401.1 saves the X-ACCESS-TOKEN and X-REFRESH-TOKEN response headers to preferences and posts
 * Empty, 401 posts Loading, and any other code posts Failure.
 */
package app.home.fetch

import app.graphql.GetZTPartnersQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

// All Ads
internal suspend fun HomeViewModel.fetchAllAds(
    city: String?,
    page: Int?,
    limit: Int?
) {
    try {
        // Null arguments become absent Optional values, so the query omits those variables instead
        // of sending null.
        val response = repository.apiService.apolloClient
            .query(query = GetZTPartnersQuery(Optional.presentIfNotNull(city), Optional.presentIfNotNull(page), Optional.presentIfNotNull(limit)))
            .execute()
        if (response.errors.isNullOrEmpty()) {
            rideResult.value = Result.Success(response)
        } else {
            if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401.1) {
                with(repository.getPreferences().edit()) {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                    apply()
                }
                rideResult.value = Result.Empty()
            } else if (response.errors!!.first().nonStandardFields?.get("statusCode") == 401) {
                rideResult.value = Result.Loading()
            } else {
                // For a first error with message "Not found" and statusCode 500 this posts
                // Failure("Not found", "500"), and a missing statusCode gives the code "null".
                rideResult.value = Result.Failure(
                    response.errors!![0].message,
                    response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                )
            }
        }
    }
    catch (
        e: ApolloException
    ) {
        // Only ApolloException is caught, and it is reported with code "0".
        rideResult.value = Result.Failure("Something went wrong!", "0")
    }
}
