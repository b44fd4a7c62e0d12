/*
 * Fetches the client meta record for the "notifications" section and posts the outcome to
 * notificationsMetaResult as a Result. Only the first GraphQL error is inspected, and its
 * statusCode field picks the branch: 401 posts Loading, 401.1 saves the access and refresh tokens
 * from the response headers and posts Empty, and any other value posts Failure. A response with no
 * errors posts Success carrying the whole response, and an ApolloException posts a Failure with
 * code "0".
 */
package app.account

import android.util.Log
import app.graphql.MyClientMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.notificationsMeta() {
    try {
        // presentIfNotNull wraps a non-null literal here, so the argument is always sent as
        // present.
        val response = repository.apiService.apolloClient
            .query(MyClientMetaQuery(Optional.presentIfNotNull("notifications")))
            .execute()
        Log.i(
            "AccountViewModel", "my client meta ${response.errors} ${response.data?.emergencyContacts}  ${
                response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            }"
        )

        when {
            // Errors are checked before data, so a response that carries both data and errors
            // takes an error branch and never becomes Success.
            !response.errors.isNullOrEmpty() -> {
                if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    notificationsMetaResult.postValue(Result.Loading())
                } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // Store the tokens sent back in the response headers
                    repository.getPreferences().edit().apply {
                        putString(
                            "access_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-ACCESS-TOKEN")
                        )
                        putString(
                            "refresh_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-REFRESH-TOKEN")
                        )
                        // This apply() is the Editor's own, because the outer apply makes the
                        // Editor the receiver; without it the two token edits are never saved.
                        apply()
                    }
                    notificationsMetaResult.postValue(Result.Empty())

                } else {
                    val message = response.errors?.firstOrNull()?.message!!
                    // A missing statusCode turns into the text "null" through toString, so an
                    // error with message "x" and no code posts Failure("x", "null").
                    val statusCode =
                        response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
                    notificationsMetaResult.postValue(Result.Failure(
                            message,
                            statusCode.toString()
                        ))
                }
            }
            else -> {
                notificationsMetaResult.postValue(Result.Success(response))
            }
        }

    } catch (e: ApolloException) {
        notificationsMetaResult.postValue(Result.Failure(
                "Something Went Wrong!!!", "0"
            ))

    }
}
