/*
 * Sends the chosen gender through a GraphQL mutation and posts the mapped Result on
 * savePreferredGenderResult. The first error's statusCode alone decides: 401 gives Loading, 401.1
 * refreshes the saved access and refresh tokens and gives Empty, any other code gives Failure,
 * while a response without errors gives Success.
 */
package app.account

import app.graphql.SavePreferedGenderMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.savePreferredGenderCoroutine(gender: String) {
    try {
        val response =
            repository.apiService.apolloClient.mutation(
                SavePreferedGenderMutation(
                    Optional.presentIfNotNull(gender)
                )
            ).execute()

        // An empty error list counts as no errors.
        if (null != response.errors) {
            if (response.errors!!.isNotEmpty()) {
                if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    savePreferredGenderResult.postValue(Result.Loading())
                    return
                }    else if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // For 401.1 the new tokens arrive in the X-ACCESS-TOKEN and X-REFRESH-TOKEN
                    // headers.
                    val sharedPreferences = repository.getPreferences()
                    val editor = sharedPreferences.edit()
                    editor.putString("access_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    savePreferredGenderResult.postValue(Result.Empty())
                    return
                }else{
                    // The first error's message must be present here; statusCode is turned into
                    // text even when absent, giving "null".
                    savePreferredGenderResult.postValue(Result.Failure(
                            response.errors!!.firstOrNull()!!.message!!,
                            response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode")
                                .toString()
                        ))
                    return
                }
            }
        }
        savePreferredGenderResult.postValue(Result.Success(response))

    } catch (e: ApolloException) {
        // Any ApolloException, such as a failed connection, reports the generic message with code
        // "0".
        savePreferredGenderResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
