/*
 * Runs the account deactivation mutation, which takes no arguments, and posts the outcome on
 * deactivateAccountResult. The outcome follows the first GraphQL error's statusCode: 401 gives
 * Loading, 401.1 stores new access and refresh tokens taken from the response headers and gives
 * Empty, and any other value gives Failure. An error-free response gives Success carrying the
 * whole response.
 */
package app.account

import app.graphql.DeactiveMyAccountMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.deactivateMyAccount(){
    // Network or parsing failures that execute() throws as ApolloException leave the try and are
    // reported through postError with code "0".
    try {
         val response = repository.apiService.apolloClient.mutation(
            DeactiveMyAccountMutation()
        ).execute()
        if (!response.errors.isNullOrEmpty()) {
            // Only the first error's statusCode is read, so later errors in the list do not change
            // the outcome.
            val statusCode = response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            if (statusCode == 401){
                deactivateAccountResult.postValue(Result.Loading())
            }
            else if(statusCode == 401.1){
                repository.sharedPreferences.edit().apply{
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                }.apply()
                deactivateAccountResult.postValue(Result.Empty())
            }
            else{
                deactivateAccountResult.postValue(Result.Failure(
                    response.errors!!.first().message, response.errors!!.first().nonStandardFields?.get("statusCode").toString()))
            }
            return // return if there were errors
        }
        // The field has returned without error

        deactivateAccountResult.postValue(Result.Success(response))

    }catch (e: ApolloException){
        // handle protocol errors
        postError("Something Went Wrong!!!", "0", deactivateAccountResult)
    }
}
