/*
 * Fetches one page of a business's wallet history and stores the result in the view model's
 * businessWalletHistory. Errors are classified by the first error's statusCode into Loading, a
 * token refresh followed by Empty, or Failure. Success carries the raw response. Network or
 * parsing exceptions become a generic Failure.
 */
package wallet.tabs

import app.graphql.GetBusinessWalletHistoriesQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class BusinessWalletHistoryFetcher(private val viewModel: WalletViewModel, private val page: Int?, private val businessId: Int?) {

    suspend fun fetch(){
        try {
            val apiSession = viewModel.getApiSession()
            val response = apiSession.apiService.apolloClient
                .query(GetBusinessWalletHistoriesQuery(page = Optional.presentIfNotNull(page),business_id = Optional.presentIfNotNull(businessId)))
                .execute()
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                val statusCode = response.errors?.first()?.nonStandardFields?.get("statusCode")
                if (statusCode == 401) {
                    viewModel.businessWalletHistory.value = Result.Loading()
                } else if(statusCode == 401.1){
                    // Store the tokens sent back in the response headers
                    val prefs = apiSession.getSharedPreferences().edit()
                    prefs.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    prefs.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    prefs.apply()
                    viewModel.businessWalletHistory.value = Result.Empty()
                }
                else {
                    viewModel.businessWalletHistory.value =
                        Result.Failure(cause = response.errors?.first()?.message!!,
                            statusCode = response.errors!!.first().nonStandardFields?.get("statusCode")
                                .toString()
                        )
                }

            } else {
                viewModel.businessWalletHistory.value = Result.Success(response)
            }
        }catch (e:ApolloException){
            // Code "0" marks a failure where no GraphQL response was obtained at all.
            viewModel.businessWalletHistory.value = Result.Failure(cause = "Something went wrong!", statusCode = "0")
        }
    }
}
