/*
 * Runs the featured-partner GraphQL query for a HomeViewModel and reports the outcome on
 * partnerResult. partnerResult is reset to Empty, then the query runs. A response with no errors
 * becomes Success. Otherwise the statusCode extension of the first error picks the branch: 401.1
 * saves the access and refresh tokens from the HTTP response headers, 401 sets Loading, and
 * anything else sets Failure. An ApolloException thrown inside the try sets a generic Failure with
 * status "0".
 */
package app.home.fetch

import app.graphql.ShowFeaturedPartnerQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun HomeViewModel.featuredPartnerFetch(id: String?) {

    try {
        partnerResult.value = Result.Empty()

        // Optional.presentIfNotNull leaves the id argument absent when id is null, rather than
        // sending an explicit null.
        val apiResponse = repository.apiService.apolloClient.query(
            ShowFeaturedPartnerQuery(
                id = Optional.presentIfNotNull(id)
            )
        )
            .execute()

        // get errors
        val responseErrors = apiResponse.errors

        // if response is not error
        if (responseErrors.isNullOrEmpty()) {
            partnerResult.value = Result.Success(apiResponse)
        } else {
            // here discover error statusCode
            val statusCode = responseErrors.firstOrNull()?.nonStandardFields?.get("statusCode")

            // Branches match by equality against the raw extension value, so null or any unmatched
            // value falls to else.
            when (statusCode) {
                // store the tokens sent back in the response headers
                401.1 -> {
                    // In this branch partnerResult keeps the Empty set at the start.
                    val editor = repository.getPreferences().edit()
                    editor.putString(
                        "access_token",
                        apiResponse.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN")
                    )
                    editor.putString(
                        "refresh_token",
                        apiResponse.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN")
                    )
                    editor.apply()
                }

                401 -> {
                    partnerResult.value = Result.Loading()
                }

                else -> {
                    // report the error message and its status code
                    val errorMessage = responseErrors[0].message
                    // A null status becomes the string "null" through toString.
                    val statusCode = responseErrors.firstOrNull()?.nonStandardFields?.get("statusCode").toString()
                    partnerResult.value = Result.Failure(errorMessage, statusCode)
                }
            }
        }

    } catch (e: ApolloException) {
        partnerResult.value = Result.Failure("Something went wrong!", "0")
    }
}
