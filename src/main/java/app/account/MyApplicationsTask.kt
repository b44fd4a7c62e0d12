/*
 * Runs the applications query on the repository's Apollo client and posts one Result to
 * myApplicationsResult. The statusCode extension of the first GraphQL error picks the branch. A
 * value of 401 posts Loading. A value of 401.1 saves the X-ACCESS-TOKEN and X-REFRESH-TOKEN
 * response headers to preferences and posts Empty. Any other error posts Failure, a response with
 * no errors posts Success, and an ApolloException from execute posts a fixed Failure with code
 * "0".
 */
package app.account

import app.graphql.GetMyApplicationsQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyApplications() {
    try {
        val apolloClient = repository.apiService.apolloClient
        val response = apolloClient.query(GetMyApplicationsQuery()).execute()
        // The value stays null when there are no errors, and then control falls through to the
        // Success path.
        val statusCode = if (!response.errors.isNullOrEmpty()) response.errors!!.first().nonStandardFields?.get(
            "statusCode"
        ) else null
        if (statusCode == 401) {
            myApplicationsResult.postValue(Result.Loading())
        } else if (statusCode == 401.1) {
            // Store the tokens sent back in the response headers
            repository.getPreferences().edit().apply {
                // The headers come from the HttpInfo in the execution context, and headers.get
                // gives null when a header is missing.
                putString("access_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-ACCESS-TOKEN"))
                putString("refresh_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-REFRESH-TOKEN"))
            }.apply()
            myApplicationsResult.postValue(Result.Empty())
        } else {
            myApplicationsResult.postValue(if (!response.errors.isNullOrEmpty()) {
                // If the first error has no statusCode, toString on null stores the text "null" as
                // the code.
                Result.Failure(
                    response.errors!!.first().message!!,
                    response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode").toString()
                )
            } else Result.Success(response))
        }
    } catch (e: ApolloException) {
        myApplicationsResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
