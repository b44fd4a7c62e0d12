package wallet

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetBusinessAccountsQuery
import app.notification2.ApiSession
import base.BaseApplication
import base.InjectionChainTest.Companion.dispatching
import injection.Injector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Business
import stubs.server.SignedInClient
import stubs.server.StandInServer
import wallet.tabs.WalletViewModel

/**
 * The business tab and an account's history as a user sees them: accounts with their balances
 * from the stand-in server, a tap on one handed to the host, its top-up listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BusinessWalletScreenTest.App::class)
class BusinessWalletScreenTest {
    /**
     * Each test instance starts its own server; stop() closes it after the test.
     */
    private val server = StandInServer().start()
    /**
     * Registers and signs in a client on this server, and sets api.url to the server's address.
     */
    private val client = SignedInClient(server)

    /** Injects the wallet screens with a view model on the signed-in client, as AppComponent does. */
    class App : BaseApplication() {
        // The injector returned here maps the two wallet fragment classes to setters of
        // walletViewModel, so each fragment gets a fresh viewModel() on the current session.
        override fun newImageLoader() = Injector { instance ->
            (instance as App).supportFragmentInjector = dispatching(
                BusinessWalletFragment::class.java to { (it as BusinessWalletFragment).walletViewModel = viewModel() },
                WalletHistoryFragment::class.java to { (it as WalletHistoryFragment).walletViewModel = viewModel() })
            instance.needToInject = false
        }
    }

    /**
     * Stands in for the fragment's listener: every account handed to onAccountSelected is kept in
     * selected, in order.
     */
    class Host : AppCompatActivity(), BusinessWalletFragment.Listener {
        val selected = ArrayList<GetBusinessAccountsQuery.BusinessAccount?>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate because AppCompat views need an AppCompat
            // theme when the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onVisibilityChanged(isVisible: Boolean) {}

        override fun onAccountSelected(account: GetBusinessAccountsQuery.BusinessAccount?) {
            selected.add(account)
        }
    }

    @After
    fun stop() {
        // Cleared so that a later test does not use the address of the server closed next.
        System.clearProperty("api.url")
        server.close()
    }

    @Test
    fun accountsShowTheirBalanceAndOneOpensItsHistory() {
        client.account.businesses.add(Business(7, "Acme"))
        // A 200.0 top-up into business 7's wallet becomes both the balance shown and the single
        // history entry.
        server.addWalletBalance(client.account.phone, 200.0, 7)
        // Must be set before the fragment is added, since injecting it calls viewModel(), which
        // reads session.
        session = client
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BusinessWalletFragment()).commitNow()
        val accounts = host.findViewById<RecyclerView>(com.three60.cabioclient.R.id.business_accounts_view)
        val row = rowOf(accounts)
        assertEquals("Acme", row.findViewById<TextView>(com.three60.cabioclient.R.id.business_account_title).text)
        // The expected balance text has two spaces after Rs.
        assertEquals("Rs  200.0", row.findViewById<TextView>(com.three60.cabioclient.R.id.business_account_balance).text)

        row.performClick()
        // The tap is expected to hand exactly one account to the host: Acme, id 7.
        assertEquals(listOf(7), host.selected.map { it!!.businessId })
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletHistoryFragment(host.selected[0])).commitNow()
        val entry = rowOf(host.findViewById(com.three60.cabioclient.R.id.wallet_history_view))
        assertEquals("Rs  200.0", entry.findViewById<TextView>(com.three60.cabioclient.R.id.amount_text).text)
        assertEquals("Top up", entry.findViewById<TextView>(com.three60.cabioclient.R.id.amount_transaction_title).text)
    }

    /** The first row of [list], once the server's answer has filled it. */
    private fun rowOf(list: RecyclerView): android.view.View {
        // Polls up to 500 times, about 10 ms apart. Each pass idles the looper so the server's
        // answer lands, then measures and lays out the list, since a RecyclerView attaches no rows
        // until it is laid out.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.getChildAt(0)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the list stayed empty")
    }

    companion object {
        /**
         * lateinit: reading it before a test assigns it throws.
         */
        internal lateinit var session: SignedInClient
        fun viewModel() = WalletViewModel(ApiSession(session.apollo, session.preferences, 1))
    }
}
