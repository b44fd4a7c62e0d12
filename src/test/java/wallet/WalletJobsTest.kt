package wallet

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.openTab
import com.three60.cabioclient.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStart
import stubs.server.SignedInClient

/** The wallet tab from the launcher, signed in: the personal wallet, the business accounts and one's history, adding balance. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Touching the shared server here sets api.url before the application builds its
            // component.
            AppStart.server
        }
    }

    private fun texts(activity: Activity) = AppStart.visibleTexts(activity.window.decorView)

    @Test
    fun personalWalletShowsBalanceAndHistory() {
        val client = SignedInClient(AppStart.server, "9800000121")
        AppStart.server.addWalletBalance(client.account.phone, 500.0)
        // Waits for both the top-up row and the 500.0 balance; the personal wallet's text has a
        // single space after Rs.
        val shown = openTab(R.id.navigation_wallet) { "Top up" in texts(it) && "Rs 500.0" in texts(it) }
        assertTrue(AppStart.describe(shown), "Rs 500.0" in texts(shown) && "Top up" in texts(shown))
    }

    @Test
    fun paymentMethodsAreTheStatesGateways() {
        SignedInClient(AppStart.server, "9800000124")
        val shown = openTab(R.id.navigation_wallet) { "Card" in texts(it) }
        assertTrue(AppStart.describe(shown), "Card" in texts(shown))
    }

    @Test
    fun businessAccountOpensItsHistory() {
        // Approves a business account named Acme for this client and tops it up with 200.0.
        SignedInClient(AppStart.server, "9800000122").businessAccount("Acme", 200.0)
        val wallet = openTab(R.id.navigation_wallet) { it.findViewById<View?>(R.id.tab_layout) != null }
        val tabs = wallet.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Selects the tab at index 1; the next wait expects Acme's business account to appear
        // there.
        tabs.getTabAt(1)!!.select()
        val accounts = AppStart.runUntil(wallet) { "Acme" in texts(it) }
        // Business balances are expected with two spaces after Rs, unlike the personal wallet's
        // single space.
        assertTrue(AppStart.describe(accounts), "Rs  200.0" in texts(accounts))
        accounts.findViewById<RecyclerView>(R.id.business_accounts_view).getChildAt(0).performClick()
        val history = AppStart.runUntil(accounts) { "WalletHistoryFragment" in AppStart.visibleFragments(it) && "Top up" in texts(it) }
        assertTrue(AppStart.describe(history), "Top up" in texts(history))
    }

    @Test
    fun addBalanceOpensTheChosenGateway() {
        SignedInClient(AppStart.server, "9800000123")
        val wallet = openTab(R.id.navigation_wallet) { it.findViewById<View?>(R.id.wallet_add_balance)?.isShown == true }
        wallet.findViewById<TextView>(R.id.wallet_add_balance).performClick()
        // Waits until the gateway list has at least one row; a list not yet present counts as zero
        // rows.
        val shown = AppStart.runUntil(wallet) { (it.findViewById<RecyclerView?>(R.id.payment_gateway_list)?.childCount ?: 0) > 0 }
        shown.findViewById<RecyclerView>(R.id.payment_gateway_list).getChildAt(0).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AppStart.describe(shown), "http://127.0.0.1/pay", opened?.dataString)
    }
}
