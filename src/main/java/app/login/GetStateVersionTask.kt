/*
 * Queries the system state version and reports on profileResult, with one special path for token
 * rotation. When the last error's statusCode equals 401.1, new access and refresh tokens are
 * copied from the HTTP response headers into preferences, and the result resets to Empty instead
 * of Failure. Other errors become Failure, and a response without errors becomes Success.
 */
package app.login

import android.util.Log
import app.graphql.GetSystemStateVersionQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal class GetStateVersionTask(private val viewModel: LoginViewModel) {

    suspend fun run() {
        try {
            val response = viewModel.dataSource.apiService.apolloClient
                    .query(GetSystemStateVersionQuery())
                    .execute()
            Log.i("woeiwpewe","error "+response.errors+" "+response.data+"status code "+response.errors?.last()?.nonStandardFields?.get("statusCode")+" ")
            if (!response.errors.isNullOrEmpty()) {
                // 401.1 means the session tokens were refreshed; store the new ones from the response headers
                if (response.errors?.last()?.nonStandardFields?.get("statusCode")==401.1) {
                    with (viewModel.dataSource.getPreferences().edit()) {
                        putString("access_token",response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                        putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                        apply()
                    }
                    // Posting Empty means no outcome yet, and returning here skips the Failure
                    // below.
                    viewModel.profileResult.value = Result.Empty()
                    return
                }
                viewModel.profileResult.value = Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.last().nonStandardFields?.get("statusCode").toString()
                )
                return
            }
            viewModel.profileResult.value = Result.Success(data = response)
        } catch (e: ApolloException) {
            viewModel.profileResult.value = Result.Failure("Something Went Wrong!!!", "0")
        }
    }
}
