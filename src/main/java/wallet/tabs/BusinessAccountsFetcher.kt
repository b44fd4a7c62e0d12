/*
 * Loads the user's business accounts through the Apollo GraphQL client and publishes the outcome
 * into the view model's businessAccounts holder as a Result. fetch takes the session from the view
 * model and runs the query. It then maps the first GraphQL error's statusCode extra field to
 * Loading, Empty (after saving fresh tokens) or Failure. A response with no errors is wrapped
 * whole in Success.
 */
package wallet.tabs

import android.util.Log
import app.graphql.GetBusinessAccountsQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class BusinessAccountsFetcher(private val viewModel: WalletViewModel) {

    suspend fun fetch(){
        try {
            val apiSession = viewModel.getApiSession()
            val response = apiSession.apiService.apolloClient
                .query(GetBusinessAccountsQuery())
                .execute()

            val errors = response.errors
            // Only the first error is read, and statusCode is an untyped extra field that stays
            // null when the server omits it.
            val statusCode = response.errors?.first()?.nonStandardFields?.get("statusCode")
            Log.i("MapsViewModel", "cancel booking request response ${errors} ${response.data?.getBusinessAccounts}  ${statusCode}")

            if (!errors.isNullOrEmpty()) {
                if (statusCode == 401) {
                    viewModel.businessAccounts.value = Result.Loading()
                } else if(statusCode == 401.1){
                    // Store the tokens sent back in the response headers
                    val prefs = apiSession.getSharedPreferences().edit()
                    // Token values come from the HTTP response headers; if the execution context
                    // has no HttpInfo, the !! throws a NullPointerException, which the
                    // ApolloException handler below does not catch.
                    prefs.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    prefs.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    prefs.apply()
                    viewModel.businessAccounts.value = Result.Empty()
                }
                else {
                    viewModel.businessAccounts.value =
                        Result.Failure(cause = response.errors?.first()?.message!!,
                            statusCode = response.errors!!.first().nonStandardFields?.get("statusCode")
                                .toString()
                        )
                }
            } else {
                viewModel.businessAccounts.value = Result.Success(response)
            }
        } catch (e: ApolloException) {
            viewModel.businessAccounts.value = Result.Failure(cause = "Something Went Wrong!!!", statusCode = "0")
        }
    }
}
