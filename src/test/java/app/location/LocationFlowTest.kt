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
        fun toBookingMap(): Activity {
            val activity = home()
            click(activity, R.id.fragment_home_where_to_button)
            waitFor(activity, "WhereToFragment")
            click(activity, R.id.fragment_where_to_current_location_text_view)
            waitFor(activity, "LocationSelectionFragment")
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

        /** Types [text] into the search field and taps the first place the server finds. */
        fun searchAndPick(activity: Activity, text: String) {
            activity.findViewById<EditText>(R.id.fragment_location_selection_edit_text).setText(text)
            val list = activity.findViewById<RecyclerView>(R.id.fragment_location_selection_search_recycler_view)
            AppStart.runUntil(activity, 10) { list.adapter is PlaceSearchAdapter && list.adapter!!.itemCount > 0 }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertTrue(AppStart.describe(activity), list.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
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
        click(activity, R.id.fragment_home_where_to_button)
        waitFor(activity, "WhereToFragment")
        click(activity, R.id.fragment_where_to_current_location_text_view)
        waitFor(activity, "LocationSelectionFragment")
        val chips = activity.findViewById<RecyclerView>(R.id.fragment_location_selection_saved_location_recycler_view)
        chips.measure(0, 0); chips.layout(0, 0, 1080, 200)
        assertTrue(AppStart.describe(activity), chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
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

    /** The device receives the push messages the server sent to the client since the last delivery. */
    private fun deliverPushes(phone: String) {
        for (push in AppStart.server.takePushes(phone)) {
            val intent = android.content.Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            push.forEach { (key, value) -> intent.putExtra(key, value) }
            org.robolectric.Robolectric.buildService(com.valsadex.fcm.MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        }
    }

    /** A client with wallet money books from the booking map; returns the screen and the server's booking. */
    private fun book(phone: String): Pair<android.app.Activity, stubs.server.Booking> {
        SignedInClient(AppStart.server, phone)
        AppStart.server.addWalletBalance(phone, 1000.0)
        val activity = toBookingMap()
        AppStart.runUntil(activity, 10) { AppStart.visibleTexts(it.window.decorView).any { "Pay by" in it } }
        click(activity, R.id.set_on_maps_book_button)
        AppStart.runUntil(activity, 10) { AppStart.server.currentBookingId(phone) != null }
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
        AppStart.runUntil(activity, 2) { false }

        click(activity, R.id.set_on_maps_cancel_ride_button)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(AppStart.describe(activity), dialog != null && dialog.isShowing)
        val reasons = dialog!!.findViewById<RecyclerView>(R.id.cancel_ride_reason_dialog_recycler_view)
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1920)
        assertTrue(AppStart.describe(activity), reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
        AppStart.runUntil(activity, 10) { booking.status == "Cancelled" }
        val status = booking.status
        booking.status = "Cancelled" // frees the rider for the other tests on the shared stand-in, whatever happened
        assertEquals(AppStart.describe(activity), "Cancelled", status)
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
}
