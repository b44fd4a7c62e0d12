/*
 * Drives the signed-in app from its launcher through the account tab's promotions and
 * business-account tiles and the home tab's featured partners. It checks both what the screens
 * show and what the shared server records for the client. All helpers share one mutable activity
 * field. open replaces it with a fresh launch, and until reassigns it at every looper step,
 * because recreation and screen changes hand back a different Activity. Each test must call open
 * or fromAccount before until, click, texts or row, since activity is lateinit.
 */
package app.promo

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.three60.cabioclient.R
import com.valsadex.ui.main.MainContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart
import stubs.server.SignedInClient

/** Promotions, business accounts and featured partners, signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class PromotionsBusinessPartnersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppStart.server
        }
    }

    /**
     * A new signed-in client per test instance. Tests seed and read its account's promoCodes and
     * applications directly to set up and check server state.
     */
    private val client = SignedInClient(AppStart.server)
    private lateinit var activity: Activity

    /**
     * Returns the tagged fragment only while it is visible, so a hidden fragment left in the back
     * stack counts as not shown. Returns null when the activity is not a FragmentActivity.
     */
    private fun shown(tag: String): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(tag)?.takeIf { it.isVisible }

    /** Runs the looper until [done] holds; fails with what the screen shows. */
    private fun until(done: () -> Boolean) {
        // The lambda stores each activity runUntil passes in, so done() is judged on the current
        // screen. The assert re-checks done(), so a timeout fails with the screen's description
        // instead of passing on.
        activity = AppStart.runUntil(activity) { activity = it; done() }
        assertTrue(AppStart.describe(activity), done())
    }

    private fun texts() = AppStart.visibleTexts(activity.window.decorView)

    private fun open(tab: Int) {
        activity = AppStart.home()
        // The tab is switched only once the main container shows its home fragment. Setting
        // selectedItemId goes through the bottom navigation's selection listener, as a tap would.
        until { activity is MainContainerActivity && shown("HomeFragment") != null }
        activity.findViewById<BottomNavigationView>(R.id.main_container_bottom_navigation).selectedItemId = tab
    }

    /** Taps a tile of the account tab. */
    private fun fromAccount(tile: Int) {
        open(R.id.navigation_account)
        until { shown("AccountFragment") != null }
        click(activity.findViewById(tile))
    }

    private fun click(view: View?) {
        // Fails with the screen description both when the view was not found and when performClick
        // reports that no click listener ran.
        assertTrue(AppStart.describe(activity), view != null && view.performClick())
    }

    private fun row(list: Int, position: Int): View {
        val recycler = activity.findViewById<RecyclerView>(list)
        // Only rows already laid out have a view holder, so the !! fails the test if the position
        // is not yet bound.
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun promotionsListTheCodesAddedForTheCity() {
        // The code is seeded on the server account before launch, so the promotions list has to
        // come from the server's answer.
        client.account.promoCodes.add("CAB50")
        fromAccount(R.id.fragment_account_promotion_view)
        until { "Rs 50 off a cab ride" in texts() }
    }

    @Test
    fun addedPromoCodeIsAppliedAndListed() {
        fromAccount(R.id.fragment_account_promotion_view)
        until { shown("PromoFragment") != null }
        click(activity.findViewById(R.id.addApplyPromo))
        // The add sheet is a child fragment of PromoFragment. This waits until one of
        // PromoFragment's children is visible.
        until { shown("PromoFragment")!!.childFragmentManager.fragments.any { it.isVisible } }
        // Rotated while the sheet shows: it closes, and Add opens it again.
        activity = AppStart.recreate(activity)
        // Holds only when PromoFragment is shown and none of its children is visible. A missing
        // PromoFragment gives null, so the wait goes on.
        until { shown("PromoFragment")?.childFragmentManager?.fragments?.none { it.isVisible } == true }
        click(activity.findViewById(R.id.addApplyPromo))
        until { shown("PromoFragment")!!.childFragmentManager.fragments.any { it.isVisible } }
        // single() also proves that reopening left exactly one child fragment, not the old sheet
        // plus a new one.
        val sheet = shown("PromoFragment")!!.childFragmentManager.fragments.single().requireView()
        sheet.findViewById<EditText>(R.id.promoText).setText("NEW20")
        click(sheet.findViewById(R.id.buttonAdd))
        until { "20% off your rides, up to Rs 100" in texts() }
        // The server's set holds exactly the typed code and nothing else.
        assertEquals(setOf("NEW20"), client.account.promoCodes)
    }

    @Test
    fun businessAccountsListTheApplications() {
        // Seeded with approved and enrolled both false, which the list shows as In Review.
        client.account.applications.add(mutableMapOf("business_email" to "desk@acme.np", "business_name" to "Acme",
            "approved" to false, "enrolled" to false, "appliedAt" to "2024-01-01"))
        fromAccount(R.id.fragment_account_business_account_view)
        until { texts().containsAll(listOf("Acme", "desk@acme.np", "In Review")) }
    }

    @Test
    fun appliedBusinessAccountReachesTheServer() {
        fromAccount(R.id.fragment_account_business_account_view)
        until { shown("BusinessAccountsFragment") != null }
        click(activity.findViewById(R.id.button_add))
        until { shown("AddBusinessAccountFragment") != null }
        activity.findViewById<EditText>(R.id.business_name_text).setText("Acme")
        activity.findViewById<EditText>(R.id.business_email_text).setText("desk@acme.np")
        click(activity.findViewById(R.id.button_register))
        // After registering, the flow must return to the list, and the list must show the new
        // entry.
        until { shown("BusinessAccountsFragment") != null && "Acme" in texts() }
        // single() proves exactly one application reached the server.
        assertEquals("desk@acme.np", client.account.applications.single()["business_email"])
    }

    @Test
    fun seeAllShowsTheCitysPartners() {
        open(R.id.navigation_home)
        // Two adapter items are expected. The row at position 1 carries the see-all text view, and
        // position 0 is a partner row.
        until { activity.findViewById<RecyclerView>(R.id.fragment_home_valno_nix_recycler_view)?.adapter?.itemCount == 2 }
        click(row(R.id.fragment_home_valno_nix_recycler_view, 1).findViewById(R.id.item_featured_partners_see_all_text_view))
        until { shown("ValnoNixSeeAllFragment") != null && texts().containsAll(listOf("Himalayan Java", "Patan Crafts")) }
        // A partner's details, then Back: the grid lists both partners again, each once.
        click(row(R.id.fragment_featured_partner_see_all_recycler_view, 0).findViewById(R.id.item_featured_partners_see_all_root_layout))
        until { shown("PartnerDetailsFragment") != null && "Coffee house" in texts() }
        (activity as MainContainerActivity).onBackPressedDispatcher.onBackPressed()
        until { shown("ValnoNixSeeAllFragment") != null && texts().containsAll(listOf("Himalayan Java", "Patan Crafts")) }
        // An item count of 2 after Back shows that returning from details did not add the partners
        // a second time.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.fragment_featured_partner_see_all_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun partnerDetailsShowTheTappedPartner() {
        open(R.id.navigation_home)
        until { activity.findViewById<RecyclerView>(R.id.fragment_home_valno_nix_recycler_view)?.adapter?.itemCount == 2 }
        click(row(R.id.fragment_home_valno_nix_recycler_view, 0).findViewById(R.id.item_featured_partners_root_layout))
        until { "Coffee house" in texts() }
        // The details screen shows the tapped partner's name, not only its description.
        assertTrue(AppStart.describe(activity), "Himalayan Java" in texts())
        // Rotated: the re-created screen shows the same partner.
        activity = AppStart.recreate(activity)
        // Recreation must restore the details fragment showing the same partner.
        until { shown("PartnerDetailsFragment") != null && "Coffee house" in texts() }
    }
}
