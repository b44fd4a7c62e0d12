/*
 * Fetches the app version list for the "android.clients" key over GraphQL and publishes the
 * outcome on the view model's loginResult. That value goes from Empty to either Success holding
 * the whole response or Failure.
 */
package app.login

import app.graphql.GetAppVersionsQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException

internal class AppVersionTask(private val viewModel: LoginViewModel) {

    suspend fun run() {
        try {
            // Reset to Empty before the call so observers drop any earlier outcome while the query
            // runs.
            viewModel.loginResult.value = Result.Empty()
            val response = viewModel.dataSource.apiService.apolloClient
                    .query(
                        GetAppVersionsQuery(key = Optional.presentIfNotNull("android.clients"))
                    )
                    .execute()
            if (!response.errors.isNullOrEmpty()) {
                viewModel.loginResult.value = Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.last().nonStandardFields?.get("statusCode").toString()
                )
                return
            }
            viewModel.loginResult.value = Result.Success(data = response)
        } catch (e: ApolloException) {
            viewModel.loginResult.value = Result.Failure("Something Went Wrong!!!", "0")
        }
    }
}
