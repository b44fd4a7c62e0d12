package wallet.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.graphql.GetBusinessAccountsQuery
import app.graphql.GetBusinessWalletHistoriesQuery
import app.graphql.MyClientPersonalWalletMetaQuery
import app.graphql.WalletData
import app.map.Result
import app.notification2.ApiSession
import app.observer.TaskStatus
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo
import kotlinx.coroutines.launch

/**
 * The wallet tabs' state: the personal wallet's history pages and balance, the business accounts
 * and one business account's history pages. The fetchers write the Result LiveData; the business
 * screens read them as TaskStatus (businessAccountsStatus, businessWalletHistoryStatus).
 */
class WalletViewModel(private val apiSession: ApiSession) : ViewModel() {
    val walletHistory = MutableLiveData<Result<ApolloResponse<WalletData.WalletTransactionsData>>>()
    val walletLiveData = MutableLiveData<Result<ApolloResponse<MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData>>>()
    val businessAccounts = MutableLiveData<Result<ApolloResponse<GetBusinessAccountsQuery.Data>>>()
    val businessWalletHistory = MutableLiveData<Result<ApolloResponse<GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData>>>()

    /** The business accounts, once loaded. */
    val businessAccountsStatus: LiveData<TaskStatus<List<GetBusinessAccountsQuery.BusinessAccount?>?>> =
        businessAccounts.map { result -> result.toStatus { it.getBusinessAccounts } }

    /** One page of the selected business account's history. */
    val businessWalletHistoryStatus: LiveData<TaskStatus<GetBusinessWalletHistoriesQuery.BusinessWalletHistories?>> =
        businessWalletHistory.map { result -> result.toStatus { it.businessWalletHistories } }

    /** The sum of the business accounts' balances. */
    var balance: Double = 0.0

    /** The business account whose history loadBusinessWalletHistory() pages through. */
    var businessId: Int? = null

    fun getApiSession(): ApiSession = apiSession

    /** Loads a page of the personal wallet's history; page 1 also reloads the balance. */
    fun loadPage(page: Int?) {
        if (page == 1) fetchWallet()
        viewModelScope.launch { WalletHistoryFetcher(this@WalletViewModel, page).fetch() }
    }

    /** Forgets the personal wallet's pages before a reload. */
    fun reset() {
        walletHistory.value = Result.Empty()
    }

    /** Loads the business accounts. */
    fun loadBusinessAccounts() {
        viewModelScope.launch { BusinessAccountsFetcher(this@WalletViewModel).fetch() }
    }

    /** Loads a page of the history of businessId. */
    fun loadBusinessWalletHistory(page: Int?) {
        viewModelScope.launch { BusinessWalletHistoryFetcher(this@WalletViewModel, page, businessId).fetch() }
    }

    /** MyClientPersonalWalletMeta: the wallet JSON ({"balance":…}) into walletLiveData. */
    fun fetchWallet() = viewModelScope.launch {
        try {
            val response = apiSession.apiService.apolloClient
                .query(MyClientPersonalWalletMetaQuery(Optional.present("wallet"))).execute()
            val error = response.errors?.firstOrNull()
            val statusCode = error?.nonStandardFields?.get("statusCode")
            walletLiveData.value = when {
                error == null -> Result.Success(response)
                statusCode == 401 -> Result.Loading()
                statusCode == 401.1 -> {
                    // The server sent fresh tokens in the response headers.
                    val headers = response.executionContext[HttpInfo]!!.headers
                    apiSession.getSharedPreferences().edit()
                        .putString("access_token", headers.get("X-ACCESS-TOKEN"))
                        .putString("refresh_token", headers.get("X-REFRESH-TOKEN")).apply()
                    Result.Empty()
                }
                else -> Result.Failure(error.message, statusCode.toString())
            }
        } catch (e: ApolloException) {
            walletLiveData.value = Result.Failure("Something went wrong!", "0")
        }
    }

    private fun <D : Operation.Data, T> Result<ApolloResponse<D>>.toStatus(read: (D) -> T?): TaskStatus<T?> = when (this) {
        is Result.Success -> TaskStatus.Success(data.data?.let(read))
        is Result.Failure -> TaskStatus.Failure(cause, statusCode)
        else -> TaskStatus.Loading()
    }
}
