/*
 * Fetches promos for a city and maps the response to a Result on promosResult, using the same
 * branching as the other account tasks. When the first error's statusCode is 401, it posts
 * Loading. When it is 401.1, it stores the tokens from the access and refresh response headers and
 * posts Empty. Other errors post Failure with the first error's message, a clean response posts
 * Success, and an ApolloException posts a Failure with code "0".
 */
package app.account

import app.graphql.GetPromosQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyPromos(city: String) {
    try {
        val apolloClient = repository.apiService.apolloClient
        // Because city is a non-null String, presentIfNotNull always wraps it as a present value,
        // so the query always carries the argument.
        val response = apolloClient.query(GetPromosQuery(city = Optional.presentIfNotNull(city))).execute()
        val statusCode =
            if (!response.errors.isNullOrEmpty()) response.errors!!.first().nonStandardFields?.get("statusCode") else null
        // The extension value is untyped, so these equality checks match only when the parsed
        // number has the same boxed type as the literal.
        if (statusCode == 401) {
            promosResult.postValue(Result.Loading())
        } else if (statusCode == 401.1) {
            // Store the tokens sent back in the response headers
            repository.getPreferences().edit().apply {
                // Both keys are overwritten, even with null when a header is absent.
                putString("access_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-ACCESS-TOKEN"))
                putString("refresh_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-REFRESH-TOKEN"))
            }.apply()
            promosResult.postValue(Result.Empty())
        } else {
            promosResult.postValue(if (!response.errors.isNullOrEmpty()) {
                app.map.Result.Failure(
                    response.errors!!.first().message!!,
                    response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode").toString()
                )
            } else app.map.Result.Success(response))
        }
    } catch (e: ApolloException) {
        promosResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
