/*
 * Sends SaveEmergencyContactsMutation with the given name, phone, relationship and id, then maps
 * the reply onto saveEmergencyContactsResult. Only the first error's statusCode is read: 401 posts
 * Loading, 401.1 stores the tokens from the X-ACCESS-TOKEN and X-REFRESH-TOKEN headers and posts
 * Empty, and other codes post Failure with that error's message. With no errors, the full response
 * is posted as Success. An ApolloException becomes Failure("Something Went Wrong!!!", "0").
 */
package app.account

import android.util.Log
import app.graphql.SaveEmergencyContactsMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.saveEmergencyContacts(
    name: String?,
    phone: String,
    relation: String,
    id: String?
) {
    try {
        // presentIfNotNull turns a null name or id into Absent, so those fields are left out of
        // the mutation; phone and relation are non-null parameters and are always sent.
        val response = repository.apiService.apolloClient
            .mutation(
                SaveEmergencyContactsMutation(
                    name = Optional.presentIfNotNull(name),
                    phone = Optional.presentIfNotNull(phone),
                    relationship = Optional.presentIfNotNull(relation),
                    id = Optional.presentIfNotNull(id)
                )
            )
            .execute()
        Log.i(
            "AccountViewModel", "save emergency conta  ${response.errors} ${response.data?.saveEmergencyContacts}  ${
                response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            }"
        )

        when {
            !response.errors.isNullOrEmpty() -> {
                if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    saveEmergencyContactsResult.postValue(Result.Loading())
                } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // Store the tokens sent back in the response headers
                    repository.getPreferences().edit().apply {
                        // HttpInfo in the execution context holds the HTTP response headers, and
                        // the !! requires it to be present; an absent header gives a null value
                        // for that key.
                        putString(
                            "access_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-ACCESS-TOKEN")
                        )
                        putString(
                            "refresh_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-REFRESH-TOKEN")
                        )
                        apply()
                    }
                    saveEmergencyContactsResult.postValue(Result.Empty())
                } else {
                    val message = response.errors?.firstOrNull()?.message!!
                    val statusCode =
                        response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
                    // The status code is passed as text, so a statusCode of 500 on the first error
                    // gives Failure(message, "500").
                    saveEmergencyContactsResult.postValue(Result.Failure(
                            message,
                            statusCode.toString()
                        ))
                }
            }
            else -> {
                saveEmergencyContactsResult.postValue(Result.Success(response))
            }
        }

    } catch (e: ApolloException) {
        // Only ApolloException is caught here; the fixed code "0" marks a failure for which no
        // GraphQL response was read.
        saveEmergencyContactsResult.postValue(Result.Failure(
                "Something Went Wrong!!!", "0"
            ))

    }
}
