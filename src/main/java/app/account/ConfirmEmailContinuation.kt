/*
 * Submits an email confirmation code as a GraphQL mutation and publishes the outcome on
 * confirmEmailResult. Error responses are sorted by the first error's statusCode: 401 posts
 * Loading, 401.1 refreshes the stored tokens from the response headers and posts Empty, and other
 * values post Failure with that error's message. A clean response posts Success with the full
 * response, and an ApolloException posts a generic error with code "0".
 */
package app.account

import app.graphql.ConfirmEmailMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.confirmEmail(code: String) {
    try {
        // code is non-null, so presentIfNotNull always wraps it as Optional.Present.
        val response = repository.apiService.apolloClient.mutation(
            ConfirmEmailMutation(
                Optional.presentIfNotNull(code)
            )
        ).execute()

        if (!response.errors.isNullOrEmpty()) {
            val statusCode = response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            if (statusCode == 401){
                confirmEmailResult.postValue(Result.Loading())
            }
            else if(statusCode == 401.1){
                repository.sharedPreferences.edit().apply{
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                }.apply()
                confirmEmailResult.postValue(Result.Empty())

            }
            else{
                confirmEmailResult.postValue(Result.Failure(
                    response.errors!!.first().message, response.errors!!.first().nonStandardFields?.get("statusCode").toString()))
            }
            return // return if there were errors
        }
        // The field has returned without error
        confirmEmailResult.postValue(Result.Success(response))
    }catch (e: ApolloException){
        // handle protocol errors
        postError("Something Went Wrong!!!", "0", confirmEmailResult)
    }
}
