package wallet

import app.map.Result
import app.notification2.ApiSession
import app.observer.TaskStatus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Business
import stubs.server.SignedInClient
import stubs.server.StandInServer
import wallet.tabs.WalletViewModel

/**
 * The wallet view model against the stand-in server: the personal balance and history, the
 * business accounts and one account's history as the business screens read them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletViewModelTest {
    private val server = StandInServer().start()
    private val client = SignedInClient(server)
    /**
     * Built per test instance, after the client has pointed api.url at this test's server.
     */
    private val viewModel = WalletViewModel(ApiSession(client.apollo, client.preferences, 1))

    @After
    fun stop() {
        System.clearProperty("api.url")
        server.close()
    }

    @Test
    fun firstPageBringsTheBalanceAndTheTopUp() {
        server.addWalletBalance(client.account.phone, 500.0)

        viewModel.loadPage(1)

        val wallet = client.await(viewModel.walletLiveData) as Result.Success
        // The wallet field is a JSON string, so the balance is parsed out of it.
        assertEquals(500.0, JSONObject(wallet.data.data!!.wallet!!).getDouble("balance"), 0.0)
        val page = (client.await(viewModel.walletHistory) as Result.Success).data.data!!.walletTransactions!!
        assertEquals(listOf(500.0), page.walletTransactions!!.map { it!!.amountAdded })
        // A single transaction fits on one page.
        assertEquals(1, page.pages)
    }

    @Test
    fun businessAccountsAndTheHistoryOfTheChosenOne() {
        client.account.businesses.add(Business(7, "Acme"))
        server.addWalletBalance(client.account.phone, 200.0, 7)
        // Observers keep these LiveData active while the loads run; await only reads their value.
        viewModel.businessAccountsStatus.observeForever {}
        viewModel.businessWalletHistoryStatus.observeForever {}

        viewModel.loadBusinessAccounts()
        val accounts = (client.await(viewModel.businessAccountsStatus) as TaskStatus.Success).data!!
        assertEquals(listOf("Acme" to 200.0), accounts.map { it!!.businessName to it.balance })

        // businessId must be set before loadBusinessWalletHistory so the history is fetched for
        // the chosen account.
        viewModel.businessId = accounts[0]!!.businessId
        viewModel.loadBusinessWalletHistory(1)
        val history = (client.await(viewModel.businessWalletHistoryStatus) as TaskStatus.Success).data!!
        assertEquals(listOf(200.0), history.history!!.map { it!!.amountAdded })
    }

    @Test
    fun anUnknownSessionReachesTheBusinessScreenAsLoading() {
        // With no sessions left, the access token stored in preferences is unknown to the server.
        server.sessions.clear()
        viewModel.businessAccountsStatus.observeForever {}

        viewModel.loadBusinessAccounts()

        // await's default check accepts any value, so the first value returned is expected to be
        // Loading rather than a failure status.
        assertTrue(client.await(viewModel.businessAccountsStatus) is TaskStatus.Loading)
    }
}
