/*
 * Runs the notification key and value mutation and posts its outcome as a Result on
 * saveNotificationKeyValueResult. Only the first error's statusCode picks the branch: 401 posts
 * Loading, 401.1 stores fresh tokens and posts Empty, other codes post Failure, and no errors
 * posts Success.
 */
package app.account

import app.graphql.SaveNotificationKeyValueMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.saveNotificationKeyCoroutine(
    key: String,
    value: Boolean
) {
    try {
        val response =
            repository.apiService.apolloClient.mutation(
                SaveNotificationKeyValueMutation(
                    Optional.presentIfNotNull(key),
                    Optional.presentIfNotNull(value)
                )
            ).execute()

        // A null error list and an empty one both fall through to Success.
        if (null != response.errors) {
            if (response.errors!!.isNotEmpty()) {
                // Matches only an Int 401; the next test needs the Double 401.1.
                if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    saveNotificationKeyValueResult.postValue(Result.Loading())
                    return
                }    else if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // Tokens are read from the response's HTTP headers and overwrite the stored
                    // pair; apply writes them asynchronously.
                    val sharedPreferences = repository.getPreferences()
                    val editor = sharedPreferences.edit()
                    editor.putString("access_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    saveNotificationKeyValueResult.postValue(Result.Empty())
                    return
                }else{
                    // A status of 500 becomes "500" here, and a missing one becomes "null".
                    saveNotificationKeyValueResult.postValue(Result.Failure(
                            response.errors!!.firstOrNull()!!.message!!,
                            response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode")
                                .toString()
                        ))
                    return
                }
            }
        }
        saveNotificationKeyValueResult.postValue(Result.Success(response))

    } catch (e: ApolloException) {
        // Network and parse failures land here with a fixed message and code "0".
        saveNotificationKeyValueResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
