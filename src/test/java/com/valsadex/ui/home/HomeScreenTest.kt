/*
 * Launches the signed-in app with the location shadow placed at a fixed point. It checks the home
 * screen's map, ride card, lists and navigation against what the shared server holds. home()
 * grants permissions, simulates a GPS fix and waits for a caller-given condition on HomeFragment,
 * returning the activity and the fragment. Maps are read by asking the SupportMapFragment for its
 * GoogleMap and idling the main looper. Markers are read by reflection. Tests that change server
 * data put it back, so others sharing the server see the starting state.
 */
package com.valsadex.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.garbevia.GarbeViaFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.three60.cabioclient.R
import com.valsadex.ui.main.MainContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppStart
import stubs.server.SignedInClient
import java.time.Duration

/** The home screen and the around-you map, signed in from the launcher, with the phone at Thamel. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reads AppStart.server once before any test, so the per-instance client is built on
            // an initialised server.
            AppStart.server
        }
    }

    private val client = SignedInClient(AppStart.server)

    private fun locatedAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Grants both location permissions and POST_NOTIFICATIONS before the fix is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Enables GPS, then injects a fix at the given point with the current time and 5 m
        // accuracy through it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 5f
        })
    }

    /** Launches signed in and runs until [done] holds on the home screen. */
    private fun home(done: (HomeFragment) -> Boolean): Pair<Activity, HomeFragment> {
        locatedAt(27.715, 85.312)
        // runUntil passes every activity the launch goes through. The condition holds only on the
        // main container with a HomeFragment that satisfies done.
        val activity = AppStart.runUntil(AppStart.launch()) { a -> homeOf(a)?.let(done) == true }
        val home = homeOf(activity)
        // Re-checks after runUntil, so a timeout fails with the screen's description.
        assertTrue(AppStart.describe(activity), home != null && done(home))
        return activity to home!!
    }

    private fun homeOf(activity: Activity): HomeFragment? =
        (activity as? MainContainerActivity)?.supportFragmentManager?.findFragmentByTag("HomeFragment") as? HomeFragment

    private fun texts(fragment: Fragment) = AppStart.visibleTexts(fragment.requireView())

    private fun mapOf(fragment: Fragment, id: Int): GoogleMap {
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(id) as SupportMapFragment).getMapAsync(OnMapReadyCallback { map = it })
        // The ready callback need not run at once. Idling the main looper runs it before map is
        // read, and the !! fails if it never ran.
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    @Test
    fun mapCentresOnTheLastLocationWithThePickUpPlace() {
        val (_, home) = home { it.initialBookingModel != null }
        // The pickup name is derived from the simulated point 27.715, 85.312.
        assertEquals("Thamel", home.initialBookingModel!!.pickupName)
        val target = mapOf(home, R.id.fragment_home_map).cameraPosition.target
        // The camera target must equal that point to within 1e-6 degrees.
        assertEquals(27.715, target.latitude, 1e-6)
        assertEquals(85.312, target.longitude, 1e-6)
    }

    @Test
    fun currentRideCardShowsTheAcceptedRide() {
        // A ride set to Pending, then accepted on the server, is what the current ride card should
        // show.
        val ride = client.droppedRide().apply { status = "Pending" }
        AppStart.server.acceptBooking(ride.id)
        val (_, home) = home { it.binding.currentRideLayout.currentRideCard.isShown }
        val card = AppStart.visibleTexts(home.binding.currentRideLayout.currentRideCard)
        // The card must hold the on-the-way string, the route and the fare as formatted.
        assertTrue(card.toString(), card.containsAll(listOf(home.getString(R.string.riderIsOnTheWay), "Thamel - Patan", "Rs 150.0")))
        ride.status = "Dropped" // frees the rider for the other tests on the shared stand-in
    }

    /** Location off on Home: the toast; GPS and network back on (Robolectric starts with network off): a new last location. */
    @Test
    fun locationOffShowsTheToastAndOnAsksForTheLastLocationAgain() {
        val (activity, home) = home { it.isReady && it.currentLocation != null }
        val manager = shadowOf(activity.getSystemService(LocationManager::class.java))
        // Only GPS is switched off. The broadcast is what tells the app that providers changed.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        val off = home.getString(R.string.yourPhoneLocationIsTurnedOff)
        AppStart.runUntil(activity) { ShadowToast.getTextOfLatestToast() == off }
        assertEquals(off, ShadowToast.getTextOfLatestToast())
        // Network is enabled and a new fix at 27.7172, 85.324 is simulated before the second
        // broadcast, so the refreshed location differs from the first at 27.715.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locatedAt(27.7172, 85.324)
        activity.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        AppStart.runUntil(activity) { home.currentLocation!!.latitude == 27.7172 }
        assertEquals(27.7172, home.currentLocation!!.latitude, 1e-6)
    }

    @Test
    fun savedWorkPlaceOpensForEditing() {
        // Saved places are kept in the account's meta as JSON, with coordinates as strings.
        client.account.meta["saved_locations"] = """{"work":{"name":"Patan Office","latitude":"27.673","longitude":"85.325"}}"""
        val (activity, home) = home { it.workLocation != null && it.isReady }
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
        // Calls onAvailable on every registered network callback. The work button is tapped only
        // once home's has_internet_connection flag reads true.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        AppStart.runUntil(activity) { home.preferences.getBoolean("has_internet_connection", false) }
        assertTrue(home.binding.fragmentHomeWorkButton.performClick())
        val shown = AppStart.runUntil(activity) { "AddLocationFragment" in AppStart.visibleFragments(it) }
        assertTrue(AppStart.describe(shown), "AddLocationFragment" in AppStart.visibleFragments(shown))
        // The tapped place is handed to the rider view model as the saved location to edit.
        assertEquals("Patan Office", home.riderViewModel.savedSelectedLocation?.name)
    }

    @Test
    fun homeListsTheCitysPartnersAndAds() {
        // Waits until both the ads data and the partner list are filled.
        val (_, home) = home { it.adsLiveData.value.itemCount > 0 && "Patan Crafts" in texts(it) }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Himalayan Java", "Patan Crafts")))
        // Exactly one ad is served at the start.
        assertEquals(1, home.adsLiveData.value.itemCount)
    }

    @Test
    fun pullToRefreshShowsTheNewAd() {
        val (_, home) = home { it.adsLiveData.value.itemCount == 1 }
        @Suppress("UNCHECKED_CAST")
        val ads = (AppStart.server.data["ads"] as MutableList<MutableMap<String, Any?>>)
        // A copy of the first ad with a new _id and heading, so it counts as a second ad.
        val added = HashMap(ads[0]).apply { put("_id", "ad3"); put("heading", "Night rides") }
        ads.add(added)
        try {
            // Reads SwipeRefreshLayout's private mListener field by reflection and calls its
            // onRefresh directly, the callback a pull gesture would reach.
            val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (refresh.get(home.binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppStart.runUntil(home.requireActivity()) { home.adsLiveData.value.itemCount == 2 }
            assertEquals(2, home.adsLiveData.value.itemCount)
        } finally {
            // Removes the added ad even when an assert fails, so later tests on the same server
            // still see one ad.
            ads.remove(added)
        }
    }

    /** The map's markers as (title, tag): the maps stand-in, like a map, keeps what it draws to itself. */
    private fun markersOf(map: GoogleMap): List<Pair<Any?, Any?>> {
        // Reads a private field by name through reflection on the object's own class.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Pairs each marker's title with its tag. The test below counts a non-null tag as a rider
        // marker and a partner's title as a partner marker.
        return (map.field("markers") as List<*>).map { it!!.field("title") to it.field("tag") }
    }

    @Test
    fun aTabOpensOverAScreenStackedOnHome() {
        val (activity, home) = home { it.isReady }
        // Marks the network up, and home's internet flag must turn true before Where to is tapped.
        AppStart.networkUp(activity)
        AppStart.runUntil(activity) { home.preferences.getBoolean("has_internet_connection", false) }
        assertTrue(home.binding.fragmentHomeWhereToButton.performClick())
        AppStart.runUntil(activity) { "WhereToFragment" in AppStart.visibleFragments(it) }
        // The wallet tab is tapped while WhereToFragment is on top of home.
        assertTrue(activity.findViewById<android.view.View>(R.id.navigation_wallet).performClick())
        // Home comes back from the stack and goes at once: its map's ready callback must not reach it.
        val shown = AppStart.runUntil(activity, 3) { false }
        // Only the wallet fragment may be visible afterwards.
        assertEquals(listOf("WalletFragment"), AppStart.visibleFragments(shown))
    }

    @Test
    fun aroundYouFromHomeShowsNearbyRidersAndPartnersThenBackToHome() {
        val (activity, home) = home { it.isReady }
        assertTrue(home.binding.fragmentHomeAroundYouButton.performClick())
        val shown = { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("GarbeViaFragment") as GarbeViaFragment? }
        // Waits until the around-you fragment has its map controller.
        AppStart.runUntil(activity) { shown()?.mapController != null }
        val aroundYou = shown()!!
        // A new fix at 27.7151, 85.3121 is simulated after the screen opened, and the camera
        // target must follow it.
        locatedAt(27.7151, 85.3121)
        val map = mapOf(aroundYou, R.id.fragment_around_you_map)
        AppStart.runUntil(activity) { markersOf(map).let { m -> m.any { it.second != null } && m.any { it.first == "Himalayan Java" } } }
        assertTrue(markersOf(map).toString(), markersOf(map).any { it.second != null } && markersOf(map).any { it.first == "Himalayan Java" })
        assertEquals(27.7151, map.cameraPosition.target.latitude, 1e-6)
        // The back arrow must bring home back.
        assertTrue(aroundYou.requireView().findViewById<android.view.View>(R.id.fragment_around_you_back_image_view).performClick())
        AppStart.runUntil(activity) { "HomeFragment" in AppStart.visibleFragments(it) }
        assertTrue(AppStart.describe(activity), "HomeFragment" in AppStart.visibleFragments(activity))
    }

    /** With the location permission withdrawn, around you opens its map and asks for the permission. */
    @Test
    fun aroundYouWithoutTheLocationPermissionOpensAndAsksForIt() {
        val (activity, home) = home { it.isReady }
        // Permissions are withdrawn only after home is ready, so only around you meets the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(home.binding.fragmentHomeAroundYouButton.performClick())
        // Advances the looper by two seconds instead of waiting on a condition, because the screen
        // must open without any location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(AppStart.describe(activity), "GarbeViaFragment" in AppStart.visibleFragments(activity))
        // The last permission request from the activity must include fine location.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
