/*
 * Loads a page of the user's wallet history through the WalletData GraphQL query and writes the
 * outcome into walletHistory on the view model. A 401 statusCode on the first error yields
 * Loading. A 401.1 saves the access and refresh tokens from the response headers and yields Empty.
 * Other errors yield Failure with the error message, and an error-free response is wrapped in
 * Success.
 */
package wallet.tabs

import app.graphql.WalletData
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class WalletHistoryFetcher(private val viewModel: WalletViewModel, private val page: Int?) {



    suspend fun fetch(){
        try {
            val apiSession = viewModel.getApiSession()
            val response = apiSession.apiService.apolloClient
                .query(WalletData(page = Optional.presentIfNotNull(page)))
                .execute()

            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                val statusCode = response.errors?.first()?.nonStandardFields?.get("statusCode")
                if (statusCode == 401) {
                    viewModel.walletHistory.value = Result.Loading()
                } else if(statusCode == 401.1){
                    // Store the tokens sent back in the response headers
                    val prefs = apiSession.getSharedPreferences().edit()
                    prefs.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    prefs.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    // apply updates the preferences in memory at once and writes them to disk in
                    // the background.
                    prefs.apply()
                    viewModel.walletHistory.value = Result.Empty()
                }
                else {
                    viewModel.walletHistory.value = Result.Failure(cause = response.errors?.first()?.message!!,
                        statusCode = response.errors!!.first().nonStandardFields?.get("statusCode").toString())
                }

            } else {
                viewModel.walletHistory.value = Result.Success(response)
            }
        }catch (e: ApolloException){
            viewModel.walletHistory.value = Result.Failure(cause = "Something went wrong!", statusCode = "0")
        }
    }

}
