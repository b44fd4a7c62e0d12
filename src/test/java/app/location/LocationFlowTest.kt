package app.location

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import com.valsadex.ui.maps.SetOnMapsFragment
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

/** Where-to from the home screen of a signed-in client: places searched and picked, then a fare quote. */
@RunWith(RobolectricTestRunner::class)
class LocationFlowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppStart.server
        }

        /** The signed-in client's home screen, reached from the launcher. */
        fun home(): Activity {
            // The phone stands in Thamel.
            val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 27.7154; longitude = 85.3123 })
            val shown = AppStart.home()
            assertTrue(AppStart.describe(shown), "HomeFragment" in AppStart.visibleFragments(shown))
            AppStart.networkUp(shown)
            AppStart.runUntil(shown, 2) { false }
            return shown
        }

        fun click(activity: Activity, id: Int) = assertTrue(AppStart.describe(activity), activity.findViewById<View>(id).performClick())

        fun waitFor(activity: Activity, fragment: String) {
            AppStart.runUntil(activity, 10) { fragment in AppStart.visibleFragments(it) }
            assertTrue(AppStart.describe(activity), fragment in AppStart.visibleFragments(activity))
        }

        /** From home through where-to: Thamel searched as pick-up, Patan as drop, Next; the booking map offers the rides. */
        fun toBookingMap(activity: Activity = home()): Activity {
            openPickUpPicker(activity)
            searchAndPick(activity, "Thamel")
            waitFor(activity, "WhereToFragment")
            click(activity, R.id.fragment_where_to_destination_location_text_view)
            waitFor(activity, "LocationSelectionFragment")
            searchAndPick(activity, "Patan")
            waitFor(activity, "WhereToFragment")
            click(activity, R.id.fragment_where_to_destination_location_selection_complete_button)
            waitFor(activity, "SetOnMapsFragment")
            return activity
        }

        /** From home through where-to to the pick-up's place picker. */
        fun openPickUpPicker(activity: Activity) {
            click(activity, R.id.fragment_home_where_to_button)
            waitFor(activity, "WhereToFragment")
            click(activity, R.id.fragment_where_to_current_location_text_view)
            waitFor(activity, "LocationSelectionFragment")
        }

        /** Lays out [list] and taps its first row. */
        fun tapFirst(activity: Activity, list: RecyclerView) {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertTrue(AppStart.describe(activity), list.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
        }

        /** Types [text] into the search field and taps the first place the server finds. */
        fun searchAndPick(activity: Activity, text: String) {
            activity.findViewById<EditText>(R.id.fragment_location_selection_edit_text).setText(text)
            val list = activity.findViewById<RecyclerView>(R.id.fragment_location_selection_search_recycler_view)
            AppStart.runUntil(activity, 10) { list.adapter is PlaceSearchAdapter && list.adapter!!.itemCount > 0 }
            tapFirst(activity, list)
        }
    }

    @Test
    fun searchedPickUpAndDropGiveAFareQuoteOnTheBookingMap() {
        SignedInClient(AppStart.server)
        val activity = toBookingMap()
        assertTrue(AppStart.describe(activity), AppStart.visibleTexts(activity.window.decorView).any { "Bike" in it })
    }

    /** Pick-up set on the map: the Map chip opens the map, and Confirm takes the place under the pin as the pick-up. */
    @Test
    fun pickUpSetOnTheMapIsThePlaceUnderThePin() {
        SignedInClient(AppStart.server, "9800000154")
        val activity = home()
        openPickUpPicker(activity)
        tapFirst(activity, activity.findViewById(R.id.fragment_location_selection_saved_location_recycler_view)) // the Map chip
        waitFor(activity, "SetOnMapsFragment")
        AppStart.runUntil(activity, 5) { "Thamel" in AppStart.visibleTexts(it.window.decorView) } // the pin starts at the phone
        // The map is dragged to Patan.
        val maps = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is SetOnMapsFragment }
        (maps.childFragmentManager.findFragmentById(R.id.set_on_maps_map) as com.google.android.gms.maps.SupportMapFragment)
            .getMapAsync { it.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(
                com.google.android.gms.maps.model.CameraPosition(com.google.android.gms.maps.model.LatLng(27.673, 85.325), 15f, 0f, 0f))) }
        AppStart.runUntil(activity, 5) { "Patan Durbar Square" in AppStart.visibleTexts(it.window.decorView) }
        click(activity, R.id.set_on_maps_confirm_location)
        waitFor(activity, "LocationSelectionFragment")
        AppStart.runUntil(activity, 5) { activity.findViewById<EditText>(R.id.fragment_location_selection_edit_text).text.toString() == "Patan Durbar Square" }
        assertEquals(AppStart.describe(activity), "Patan Durbar Square", activity.findViewById<EditText>(R.id.fragment_location_selection_edit_text).text.toString())
    }

    /** The drop picker's Saved chip, with the field empty, lists the favourites the server holds. */
    @Test
    fun savedChipListsTheFavouritesWithAnEmptyField() {
        SignedInClient(AppStart.server, "9800000155").account.meta["favourite-locations"] = """{"locations":[""" +
            """{"label":"Gym","title":"Gym","name":"Thamel","latitude":"27.7154","longitude":"85.3123","id":"1"},""" +
            """{"label":"Cafe","title":"Cafe","name":"Patan","latitude":"27.673","longitude":"85.325","id":"2"}]}"""
        val activity = home()
        click(activity, R.id.fragment_home_where_to_button)
        waitFor(activity, "WhereToFragment")
        click(activity, R.id.fragment_where_to_destination_location_text_view)
        waitFor(activity, "LocationSelectionFragment")
        val chips = activity.findViewById<RecyclerView>(R.id.fragment_location_selection_saved_location_recycler_view)
        AppStart.runUntil(activity, 10) { chips.adapter!!.itemCount > 1 }
        tapRow(activity, chips, "Saved")
        val list = activity.findViewById<RecyclerView>(R.id.fragment_location_selection_search_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(AppStart.describe(activity), listOf("Gym", "Cafe"), AppStart.visibleTexts(list))
    }

    /** The device receives the push messages the server sent to the client since the last delivery. */
    private fun deliverPushes(phone: String) = AppStart.server.takePushes(phone).forEach(::deliver)

    /** The device receives one push message with these data. */
    private fun deliver(push: Map<String, String>) {
        val intent = android.content.Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        push.forEach { (key, value) -> intent.putExtra(key, value) }
        org.robolectric.Robolectric.buildService(com.valsadex.fcm.MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /** A client with wallet money books from the booking map, after [choose] on it; returns the screen and the server's booking. */
    private fun book(phone: String, start: () -> Activity = ::home, choose: (Activity) -> Unit = {}): Pair<android.app.Activity, stubs.server.Booking> {
        if (phone !in AppStart.server.clients) SignedInClient(AppStart.server, phone)
        AppStart.server.addWalletBalance(phone, 1000.0)
        val activity = toBookingMap(start())
        AppStart.runUntil(activity, 10) { AppStart.visibleTexts(it.window.decorView).any { "Pay by" in it } }
        choose(activity)
        click(activity, R.id.set_on_maps_book_button)
        AppStart.runUntil(activity, 10) { AppStart.server.currentBookingId(phone) != null }
        // The app has reloaded the booking's state after Book (a later rider's answer must not race that reload).
        AppStart.runUntil(activity, 10) { (it as com.valsadex.ui.main.MainContainerActivity).locationDataViewModel.rideOptions.value?.status == "Pending" }
        return activity to AppStart.server.bookings.first { it.id == AppStart.server.currentBookingId(phone) }
    }

    /** Then Book, paid from the personal wallet: the server holds a Pending booking; once a rider takes it, the screen tracks the rider. */
    @Test
    fun bookedRideIsPendingOnTheServerThenTracksTheRiderWhoAcceptedIt() {
        val (activity, booking) = book("9800000151")
        assertEquals(AppStart.describe(activity), "Pending", booking.status)

        AppStart.server.acceptBooking(booking.id)
        deliverPushes("9800000151")
        val tracking = activity.getString(R.string.riderIsOnTheWay)
        AppStart.runUntil(activity, 10) { tracking in AppStart.visibleTexts(it.window.decorView) }
        assertTrue(AppStart.describe(activity), tracking in AppStart.visibleTexts(activity.window.decorView))
        booking.status = "Dropped" // frees the rider for the other tests on the shared stand-in
    }

    /** Booked, then cancelled from the screen's cancel control with the first reason offered: the server's booking is Cancelled. */
    @Test
    fun bookedRideCancelledForAReasonIsCancelledOnTheServer() {
        val (activity, booking) = book("9800000152")

        click(activity, R.id.set_on_maps_cancel_ride_button)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(AppStart.describe(activity), dialog != null && dialog.isShowing)
        tapFirst(activity, dialog!!.findViewById(R.id.cancel_ride_reason_dialog_recycler_view))
        AppStart.runUntil(activity, 10) { booking.status == "Cancelled" }
        val status = booking.status
        booking.status = "Cancelled" // frees the rider for the other tests on the shared stand-in, whatever happened
        assertEquals(AppStart.describe(activity), "Cancelled", status)
        assertEquals("Changed my mind", booking.cancelReason)
    }

    /** Taken, picked up and dropped: the server's "Completed" push opens the rating; five stars and a reason are kept. */
    @Test
    fun droppedRideIsRatedFromTheScreenTheCompletionOpens() {
        val (activity, booking) = book("9800000153")
        AppStart.server.acceptBooking(booking.id)
        AppStart.server.pickUpBooking(booking.id)
        AppStart.server.dropBooking(booking.id)
        deliverPushes("9800000153")
        waitFor(activity, "RatingRiderAfterDropFragment")
        val rider = booking.rider!!["name"].toString()
        AppStart.runUntil(activity, 10) { rider in AppStart.visibleTexts(it.window.decorView) }

        activity.findViewById<android.widget.RatingBar>(R.id.fragment_driver_rating).rating = 5f
        assertTrue(AppStart.describe(activity), activity.findViewById<android.view.ViewGroup>(R.id.ratingChipGroup).getChildAt(0).performClick())
        click(activity, R.id.btnDriverRating)
        AppStart.runUntil(activity, 10) { booking.yourRating != null }
        assertEquals(AppStart.describe(activity), 5, booking.yourRating)
        assertEquals("Great ride", booking.reasons)
    }

    /** Taps the row of [list] whose texts hold [text]. */
    private fun tapRow(activity: Activity, list: RecyclerView, text: String) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> AppStart.visibleTexts(row).any { text in it } }
        assertTrue(AppStart.describe(activity) + " rows: " + (0 until list.childCount).map { AppStart.visibleTexts(list.getChildAt(it)) }, row != null && row.performClick())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Types [text] into the tip or note sheet the last tap opened and adds it. */
    private fun fillSheet(activity: Activity, text: String) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(AppStart.describe(activity), sheet?.isShowing == true)
        sheet!!.findViewById<EditText>(R.id.text).setText(text)
        assertTrue(sheet.findViewById<View>(R.id.buttonAdd).performClick())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The Cab row and the Cab promo chosen on the promo screen: the server books a Cab at the promo's price. */
    @Test
    fun cabRowWithItsPromoIsBookedAsACabAtThePromoPrice() {
        SignedInClient(AppStart.server, "9800000201").account.promoCodes.add("CAB50")
        val (activity, booking) = book("9800000201") {
            tapRow(it, it.findViewById(R.id.set_on_maps_vehicle_options), "Cab")
            click(it, R.id.set_on_maps_promo_text)
            waitFor(it, "PrivaVanFragment")
            tapRow(it, it.findViewById(R.id.promoView), "CAB50")
            click(it, R.id.applyPromo)
            AppStart.runUntil(it, 5) { shown -> "PrivaVanFragment" !in AppStart.visibleFragments(shown) }
            assertTrue(AppStart.describe(it), "CAB50" in AppStart.visibleTexts(it.window.decorView))
        }
        booking.status = "Cancelled"
        assertEquals(AppStart.describe(activity), "Cab", booking.vehicleType)
        assertEquals("CAB50", booking.promo?.get("code"))
        assertEquals(booking.cost - 50, booking.discounted, 0.001)
    }

    /** A tip and a note added from their sheets go with the booking. */
    @Test
    fun tipAndNoteFromTheirSheetsGoWithTheBooking() {
        val (activity, booking) = book("9800000202") {
            click(it, R.id.set_on_maps_tip_text)
            fillSheet(it, "50")
            click(it, R.id.set_on_maps_note_text)
            fillSheet(it, "At the blue gate")
            assertTrue(AppStart.describe(it), "Rs 50" in AppStart.visibleTexts(it.window.decorView))
        }
        booking.status = "Cancelled"
        assertEquals(AppStart.describe(activity), 50.0, booking.tip, 0.001)
        assertEquals("At the blue gate", booking.note)
    }

    /** Rotated while the tip sheet or the promo screen shows: the booking map comes back without it, and opens it again. */
    @Test
    fun tipSheetAndPromoScreenOpenWhenRotatedCloseAndOpenAgain() {
        SignedInClient(AppStart.server, "9800000207")
        var activity = toBookingMap(home())
        AppStart.runUntil(activity, 10) { AppStart.visibleTexts(it.window.decorView).any { "Pay by" in it } }
        click(activity, R.id.set_on_maps_tip_text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity = AppStart.recreate(activity)
        AppStart.networkUp(activity)
        waitFor(activity, "SetOnMapsFragment")
        assertEquals(AppStart.describe(activity), listOf("SetOnMapsFragment"), AppStart.visibleFragments(activity))
        click(activity, R.id.set_on_maps_tip_text)
        fillSheet(activity, "50")
        assertTrue(AppStart.describe(activity), "Rs 50" in AppStart.visibleTexts(activity.window.decorView))
        click(activity, R.id.set_on_maps_promo_text)
        waitFor(activity, "PrivaVanFragment")
        activity = AppStart.recreate(activity)
        AppStart.runUntil(activity, 5) { "PrivaVanFragment" !in AppStart.visibleFragments(it) }
        assertEquals(AppStart.describe(activity), listOf("SetOnMapsFragment"), AppStart.visibleFragments(activity))
        click(activity, R.id.set_on_maps_promo_text)
        waitFor(activity, "PrivaVanFragment")
    }

    /** A business account (listed once the wallet's business tab was seen) chosen on the payment screen pays the booking. */
    @Test
    fun businessAccountChosenOnThePaymentScreenPaysTheBooking() {
        val business = SignedInClient(AppStart.server, "9800000203").businessAccount("Acme", 2000.0)
        var offered = listOf<List<String>>()
        val (activity, booking) = book("9800000203", start = {
            val shown = home()
            val tabs = shown.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.main_container_bottom_navigation)
            tabs.selectedItemId = R.id.navigation_wallet
            AppStart.runUntil(shown) { it.findViewById<View?>(R.id.tab_layout) != null }
            shown.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            AppStart.runUntil(shown) { "Acme" in AppStart.visibleTexts(it.window.decorView) }
            tabs.selectedItemId = R.id.navigation_home
            waitFor(shown, "HomeFragment")
            shown
        }) {
            click(it, R.id.set_on_maps_payment_text)
            waitFor(it, "CustomerPaymentOptionSelectionFragment")
            val options = it.findViewById<RecyclerView>(R.id.fragment_customer_payment_selection_recycler_view)
            tapRow(it, options, "Acme")
            offered = (0 until options.childCount).map { row -> AppStart.visibleTexts(options.getChildAt(row)) }
            click(it, R.id.fragment_customer_payment_selection_option_continue_button)
            AppStart.runUntil(it, 5) { shown -> "CustomerPaymentOptionSelectionFragment" !in AppStart.visibleFragments(shown) }
            assertTrue(AppStart.describe(it), "Pay by Acme" in AppStart.visibleTexts(it.window.decorView))
        }
        booking.status = "Cancelled"
        assertEquals(AppStart.describe(activity), business, booking.businessId)
        assertTrue("$offered", offered.any { "Acme" in it && "Rs ${booking.cost}" in it })
    }

    /** Once a rider took the booking, the call control dials the rider. */
    @Test
    fun callControlDialsTheRiderWhoAccepted() {
        val (activity, booking) = book("9800000204")
        AppStart.server.acceptBooking(booking.id)
        deliverPushes("9800000204")
        val tracking = activity.getString(R.string.riderIsOnTheWay)
        val call = try {
            AppStart.runUntil(activity, 10) { tracking in AppStart.visibleTexts(it.window.decorView) }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
            click(activity, R.id.set_on_maps_call_button)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        } finally {
            booking.status = "Cancelled" // frees the rider for the other tests on the shared stand-in
        }
        assertEquals(AppStart.describe(activity), android.content.Intent.ACTION_CALL, call?.action)
        assertEquals("tel:" + booking.rider!!["phone"], call?.dataString)
    }

    /** The booking is declined while its screen is open: the push reaches the screen through the app's events. */
    @Test
    fun declinedBookingIsToldOnTheOpenBookingScreen() {
        val (activity, booking) = book("9800000206")
        booking.status = "Cancelled" // declined on the server
        deliver(mapOf("type" to "BOOKING_DECLINED", "payload" to "{\"bookingDeclined\":true,\"reason_id\":2}"))
        AppStart.runUntil(activity, 10) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Booking Declined" }
        assertEquals(AppStart.describe(activity), "Booking Declined", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** No rider took the booking before its time ran out (the server dropped it): Retry books the ride again. */
    @Test
    fun searchThatTimedOutIsBookedAgainFromRetry() {
        val (activity, booking) = book("9800000205")
        // The searching screen starts the search countdown.
        var timer: android.content.Intent? = null
        AppStart.runUntil(activity, 10) {
            timer = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .firstOrNull { it.component?.className == com.valsadex.ui.maps.TimerService::class.java.name }
            timer != null
        }
        assertTrue(AppStart.describe(activity), timer != null)
        org.robolectric.Robolectric.buildService(com.valsadex.ui.maps.TimerService::class.java, timer).create().startCommand(0, 1)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121))
        AppStart.server.passTime(120) // no rider takes it within booking_ttl: the server ends the search and says so
        deliverPushes("9800000205")
        AppStart.runUntil(activity, 2) { it.findViewById<View>(R.id.set_on_maps_retry_button).isShown }
        assertTrue(AppStart.describe(activity), activity.findViewById<View>(R.id.set_on_maps_retry_button).isShown)
        click(activity, R.id.set_on_maps_retry_button)
        AppStart.runUntil(activity, 10) { AppStart.server.currentBookingId("9800000205") != null }
        val again = AppStart.server.currentBookingId("9800000205")
        AppStart.server.bookings.filter { it.phone == "9800000205" }.forEach { it.status = "Cancelled" }
        assertTrue(AppStart.describe(activity), again != null && again != booking.id)
    }
}
