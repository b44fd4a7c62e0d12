/*
 * Sends the phone token mutation and reports to savePhoneTokenResult. A response with errors
 * yields Failure carrying the first error's message and "statusCode". An error-free response
 * counts as Success only when data.savePhoneToken is non-null; otherwise it gets a generic
 * Failure. A thrown ApolloException becomes a Failure with the exception's message and code "0".
 */
package app.login

import android.util.Log
import app.graphql.SavePhoneTokenMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException

internal suspend fun LoginViewModel.savePhoneTokenCoroutine(token: String) {
    try {
        val response =
            dataSource.apiService.apolloClient.mutation(SavePhoneTokenMutation(Optional.presentIfNotNull(token)))
                .execute()
        Log.i("wpoeiwpoeipwe", "response save phone token " + response.data?.savePhoneToken)

        if (!response.errors.isNullOrEmpty()) {
            val errorMessage = response.errors?.get(0)?.message
            val statusCode = response.errors?.first()?.nonStandardFields?.get("statusCode")
            savePhoneTokenResult.value =
                Result.Failure(errorMessage!!, statusCode.toString())
        } else {
            // A null data object and a null field both fall to the generic Failure with code "0".
            if (response.data?.savePhoneToken != null) {
                savePhoneTokenResult.value = Result.Success(response)
            } else {
                savePhoneTokenResult.value =
                    Result.Failure("Something Went Wrong!!!", "0")
            }

        }
    } catch (e: ApolloException) {
        Log.i("woeiwpewe", "${e.cause} ${e.localizedMessage} ${e.printStackTrace()}")
        savePhoneTokenResult.value = Result.Failure(e.message!!, "0")
    }

}

