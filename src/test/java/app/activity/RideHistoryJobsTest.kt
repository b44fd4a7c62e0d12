/*
 * These tests drive the app from its launcher through AppStart against one server shared by the
 * whole class. Each test signs in with its own phone number, so rides made by one test never show
 * up in another test's list. openTab picks a bottom-navigation item and runs until a condition
 * holds. rows, rideCount and sheetRow read the screen, and openDetails clicks the first ride row.
 * runUntil returns the activity to inspect next, and every later step works on that result.
 */
package app.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.three60.cabioclient.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppStart
import stubs.server.SignedInClient
import stubs.server.Booking
import stubs.server.Estimate
import stubs.server.Place
import com.google.android.material.tabs.TabLayout

/** The activity tab from the launcher, signed in with one dropped ride: its list, its details, rating and reporting it. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Touches AppStart.server once before any test runs, so whatever its first access does
            // happens outside a single test.
            AppStart.server
        }
    }

    /**
     * The tab counts as open only once the ride list has at least one attached row.
     */
    private fun openActivityTab(): Activity = openTab(R.id.navigation_activity) { rows(it).isNotEmpty() }

    /**
     * A missing RecyclerView gives an empty list rather than a crash, so wait conditions stay
     * false while the tab is still loading. Only attached children are returned, not every adapter
     * item.
     */
    private fun rows(activity: Activity): List<View> =
        activity.findViewById<RecyclerView?>(R.id.fragment_activity_ride_recycler_view)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    @Test
    fun historyListsTheDroppedRide() {
        SignedInClient(AppStart.server, "9800000111").droppedRide()
        val shown = openActivityTab()
        val texts = AppStart.visibleTexts(shown.window.decorView)
        // The describe text is the failure message, so a failing check reports what the screen
        // showed.
        assertTrue(AppStart.describe(shown), "Thamel" in texts && "Patan" in texts)
    }

    @Test
    fun aRideOpensItsDetails() {
        SignedInClient(AppStart.server, "9800000112").droppedRide()
        val details = openDetails()
        // "#R1001" is the short id shown for the account's first ride, and openDetails waits for
        // the same text.
        assertTrue(AppStart.describe(details), "#R1001" in AppStart.visibleTexts(details.window.decorView))
    }

    @Test
    fun aPastRideIsRatedAndReported() {
        val ride = SignedInClient(AppStart.server, "9800000113").droppedRide()
        val details = openDetails()
        // Report on the details screen leads to RideRatingFragment, where the rating and comment
        // are entered.
        details.findViewById<View>(R.id.fragment_ride_details_report_button).performClick()
        val rating = AppStart.runUntil(details) { "RideRatingFragment" in AppStart.visibleFragments(it) }
        rating.findViewById<RatingBar>(R.id.fragment_ride_details_rating_view).rating = 4f
        rating.findViewById<EditText>(R.id.fragment_rate_your_ride_comment_edit_view).setText("Smooth ride")
        rating.findViewById<View>(R.id.report_button).performClick()
        // single() below fails unless exactly one report reached the server.
        AppStart.runUntil(rating) { ride.reports.isNotEmpty() }
        val report = JSONObject(ride.reports.single())
        assertEquals(4, report.getInt("rating"))
        assertEquals("Smooth ride", report.getString("description"))
    }

    /** Support on a past ride's details dials the phone of the office in the stored system state. */
    @Test
    fun supportDialsTheOfficePhone() {
        SignedInClient(AppStart.server, "9800000117").droppedRide()
        val details = openDetails()
        // CALL_PHONE is granted before the click, and the started intent is then read back from
        // the shadow application.
        shadowOf(details.application).grantPermissions(Manifest.permission.CALL_PHONE)
        details.findViewById<View>(R.id.fragment_ride_details_support_view).performClick()
        val dial = shadowOf(details.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9800000000", dial.dataString)
    }

    /** The business tab lists the rides a business account paid for, and not the client's own. */
    @Test
    fun businessTabListsOnlyBusinessRides() {
        SignedInClient(AppStart.server, "9800000114").droppedRide()
        // The business ride drops at "Office", unlike the personal ride, so the texts shown tell
        // which list is on screen.
        val estimate = Estimate("ref-114", "9800000114", Place("Thamel", 27.715, 85.312), Place("Office", 27.70, 85.33),
            "kathmandu", 3.0, mapOf("Bike" to 90.0), mapOf("Bike" to 8.0))
        // The status is set after construction, because the Booking constructor does not take one.
        AppStart.server.bookings.add(Booking("booking-114", "R1114", "0114", "9800000114", estimate, "Bike", 3, 7, null, 90.0, 90.0, 0.0, null)
            .apply { status = "Dropped" })
        val list = openActivityTab()
        // Selects the second tab, index 1, of the activity screen's TabLayout.
        list.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val shown = AppStart.runUntil(list) { "Office" in AppStart.visibleTexts(it.window.decorView) }
        val texts = AppStart.visibleTexts(shown.window.decorView)
        assertTrue(AppStart.describe(shown), "Office" in texts && "Patan" !in texts)
    }

    /**
     * Counts adapter items, including rows that are scrolled off screen. It throws if the list or
     * its adapter is missing.
     */
    private fun rideCount(activity: Activity) =
        activity.findViewById<RecyclerView>(R.id.fragment_activity_ride_recycler_view).adapter!!.itemCount

    /** Sort, then Today: a ride of last month leaves the list, today's stays. */
    @Test
    fun todayFilterListsOnlyTodaysRides() {
        val client = SignedInClient(AppStart.server, "9800000115")
        client.droppedRide()
        // Moving createdAt back 40 days puts this ride outside Today while the other ride stays in
        // it.
        client.droppedRide().createdAt = java.time.LocalDateTime.now().minusDays(40)
        // Waiting until both rides are listed means a later count of 1 can only come from the
        // filter, not from a half-loaded list.
        val list = AppStart.runUntil(openActivityTab()) { rideCount(it) == 2 }
        list.findViewById<View>(R.id.fragment_activity_sort_text_view).performClick()
        val sheet = AppStart.runUntil(list) { sheetRow(it, "Today") != null }
        // performClick returns true only when a click listener ran, so the assertion checks that
        // the Today row reacted.
        assertTrue(AppStart.describe(sheet), sheetRow(sheet, "Today")!!.performClick())
        val filtered = AppStart.runUntil(sheet) { rideCount(it) == 1 }
        assertEquals(AppStart.describe(filtered), 1, rideCount(filtered))
    }

    /**
     * Looks through the child fragments of every top-level fragment for a DateFilterHandler. It
     * treats that handler's root as a row of TextViews and returns the first child whose text
     * equals text. It returns null while no handler view exists, and a child that is not a
     * TextView throws.
     */
    private fun sheetRow(activity: Activity, text: String): View? =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.filter.DateFilterHandler>().firstOrNull()?.view?.let { it as android.view.ViewGroup }
            ?.let { row -> (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { (it as android.widget.TextView).text == text } }

    /** Eleven rides: the first page lists ten; scrolling to its end brings the eleventh. */
    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val client = SignedInClient(AppStart.server, "9800000116")
        // Eleven rides is one more than the first page holds.
        repeat(11) { client.droppedRide() }
        val list = AppStart.runUntil(openActivityTab()) { rideCount(it) == 10 }
        // Position 9 is the last of the ten loaded rows, and bringing it into view makes the list
        // load its next page.
        list.findViewById<RecyclerView>(R.id.fragment_activity_ride_recycler_view).scrollToPosition(9)
        val next = AppStart.runUntil(list, 10) { rideCount(it) == 11 }
        assertEquals(AppStart.describe(next), 11, rideCount(next))
    }

    private fun openDetails(): Activity {
        val list = openActivityTab()
        // Each caller has made exactly one ride, so the first row is that ride.
        rows(list).first().performClick()
        return AppStart.runUntil(list) { "#R1001" in AppStart.visibleTexts(it.window.decorView) }
    }
}

/**
 * From the launcher, signed in, with location and notifications granted and a network up, opens the
 * bottom navigation's [itemId] tab and runs until [done].
 */
internal fun openTab(itemId: Int, done: (Activity) -> Boolean): Activity {
    // Network is marked up before the tab is chosen, so the tab's first load can reach the server.
    val home = AppStart.home()
    AppStart.networkUp(home)
    home.findViewById<BottomNavigationView>(R.id.main_container_bottom_navigation).selectedItemId = itemId
    return AppStart.runUntil(home, done = done)
}
