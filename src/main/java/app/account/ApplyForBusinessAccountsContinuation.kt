/*
 * Sends the business-account application mutation through the repository's Apollo client and posts
 * the outcome on applyForBusinessAccountResult. When the response has GraphQL errors, the
 * statusCode extension on the first error decides the outcome: 401 posts Loading, 401.1 saves new
 * tokens from the response headers and posts Empty, and any other value posts Failure. An
 * error-free response posts Success with the whole response, and an ApolloException goes to
 * postError.
 */
package app.account

import app.graphql.ApplyForBusinessAccountMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.applyForBusinessAccounts(
    businessName: String,
    businessEmail: String
){
    try {
        val response = repository.apiService.apolloClient.mutation(
            ApplyForBusinessAccountMutation(
                business_name = Optional.presentIfNotNull(businessName),
                business_email =  Optional.presentIfNotNull(businessEmail)
            )
        ).execute()

        if (!response.errors.isNullOrEmpty()) {
            val statusCode = response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            // The extension value is untyped, so this matches only when it was parsed as an Int
            // equal to 401.
            if (statusCode == 401){
                applyForBusinessAccountResult.postValue(Result.Loading())
            }
            else if(statusCode == 401.1){
                // The first apply is Kotlin's scope function on the editor, and the trailing
                // apply() persists both tokens asynchronously.
                repository.sharedPreferences.edit().apply{
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                }.apply()
                applyForBusinessAccountResult.postValue(Result.Empty())
            }
            else{
                // If the first error has no statusCode, it becomes the string "null" here.
                applyForBusinessAccountResult.postValue(Result.Failure(
                    response.errors!!.first().message, response.errors!!.first().nonStandardFields?.get("statusCode").toString()))
            }
            return // return if there were errors
        }
        // The field has returned without error
        applyForBusinessAccountResult.postValue(Result.Success(response))
    }catch (e: ApolloException){
        // handle protocol errors
        postError("Something Went Wrong!!!", "0", applyForBusinessAccountResult)
    }
}
