/*
 * Loads the privacy policy through the Apollo client and posts the outcome to privacyPolicyResult.
 * The first GraphQL error's statusCode decides the result. A value of 401 gives Loading. A value
 * of 401.1 gives stored access and refresh header tokens followed by Empty. Other errors give
 * Failure carrying the message and code, and no errors gives Success. An ApolloException from the
 * query posts a generic Failure with code "0".
 */
package app.account

import app.graphql.GetPrivacyPolicyQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchPrivacyPolicy() {
    // The statusCode val is declared outside the try but assigned exactly once inside it, before
    // any branch reads it.
    val statusCode: Any?
    try {
        val apolloClient = repository.apiService.apolloClient
        val response = apolloClient.query(GetPrivacyPolicyQuery()).execute()
        statusCode = if (!response.errors.isNullOrEmpty()) response.errors!!.first().nonStandardFields?.get("statusCode")
        else null
        if (statusCode == 401) {
            privacyPolicyResult.postValue(app.map.Result.Loading())
        } else if (statusCode == 401.1) {
            // Store the tokens sent back in the response headers
            repository.getPreferences().edit().apply {
                // Writes the header values into preferences, and a null is written if a header is
                // absent.
                putString("access_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-ACCESS-TOKEN"))
                putString("refresh_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-REFRESH-TOKEN"))
            }.apply()
            privacyPolicyResult.postValue(Result.Empty())
        } else {
            privacyPolicyResult.postValue(if (!response.errors.isNullOrEmpty()) {
                Result.Failure(
                    response.errors!!.first().message!!,
                    response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode").toString()
                )
            } else Result.Success(response))
        }
    } catch (e: ApolloException) {
        // This catch also covers a failure thrown before statusCode is assigned.
        privacyPolicyResult.postValue(app.map.Result.Failure("Something Went Wrong!!!", "0"))
    }
}
