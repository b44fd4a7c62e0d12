/*
 * Runs GetValnoNixQuery for an optional city, page and limit and publishes the outcome to
 * profileResult, which is set to Empty before the request. Only the first GraphQL error is
 * examined. A statusCode of 401.1 saves the X-ACCESS-TOKEN and X-REFRESH-TOKEN headers and leaves
 * profileResult at Empty, 401 posts Loading, and other codes post Failure.
 */
package app.home.fetch

import app.graphql.GetValnoNixQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

// Featured Partners
internal suspend fun HomeViewModel.fetchValnoNix(
    city: String?,
    page: Int?,
    limit: Int?
) {
    profileResult.value = Result.Empty()
    try {
        val response = repository.apiService.apolloClient
            .query(query = GetValnoNixQuery(Optional.presentIfNotNull(city), Optional.presentIfNotNull(page), Optional.presentIfNotNull(limit)))
            .execute()
        if (response.errors.isNullOrEmpty()) {
            profileResult.value = Result.Success(response)
        } else {
            // statusCode is an untyped value compared with equals, so this branch matches only a
            // Double 401.1 and the next only an Int 401, and any other representation falls
            // through to Failure.
            if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401.1) {
                with(repository.getPreferences().edit()) {
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                    apply()
                }
            } else if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401) {
                profileResult.value = Result.Loading()
            } else {
                profileResult.value = Result.Failure(
                    response.errors!![0].message,
                    response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                )
            }
        }
    }
    catch (
        e: ApolloException
    ) {
        // Exceptions other than ApolloException are not caught and leave profileResult at Empty.
        profileResult.value = Result.Failure("Something went wrong!", "0")
    }
}
