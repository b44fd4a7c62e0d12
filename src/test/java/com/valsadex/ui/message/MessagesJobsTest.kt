/*
 * Drives the signed-in app through two message paths. In the first, a notification pushed from the
 * test server shows in the messages tab, opens its details and, after going back, appears once in
 * the fragment's list. In the second, a rider-found push, built from the server's own payload for
 * an accepted booking, reaches the FCM service, which posts an EventBus event and a system
 * notification that carry the rider. Each test signs in with its own phone number, while both go
 * through AppStart.server.
 */
package com.valsadex.ui.message

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.three60.cabioclient.R
import com.valsadex.entity.FindMeRiderModel
import com.valsadex.fcm.MyFirebaseMessagingService
import com.valsadex.ui.main.MainContainerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStart
import stubs.server.Booking
import stubs.server.Estimate
import stubs.server.Place
import stubs.server.SignedInClient

/** The messages tab and push messages, from the launcher with a signed-in client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    companion object {
        /**
         * Runs once for the class, and its only work is reading AppStart.server, so whatever that
         * access does happens before the first test.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            AppStart.server
        }
    }

    /**
     * Creates the client before opening the home screen, and returns both so a test can use the
     * account or ignore it.
     */
    private fun home(phone: String): Pair<SignedInClient, android.app.Activity> {
        val client = SignedInClient(AppStart.server, phone)
        return client to AppStart.home()
    }

    @Test
    fun messageIsListedAndOpensItsDetails() {
        val (_, home) = home("9800000141")
        AppStart.server.pushNotification("9800000141", "Festival offer", "Half fare on all rides this weekend")
        home.findViewById<View>(R.id.navigation_messages).performClick()
        // runUntil keeps the app running until the predicate holds or its limit of 10 is spent,
        // and returns the activity that later steps use; the assert then reports the screen
        // through describe if the text never appeared.
        val list = AppStart.runUntil(home, 10) { "Festival offer" in AppStart.visibleTexts(it.window.decorView) }
        assertTrue(AppStart.describe(list), "Festival offer" in AppStart.visibleTexts(list.window.decorView))
        list.findViewById<RecyclerView>(R.id.fragment_message_recycler_view).getChildAt(0).findViewById<View>(R.id.notification_root_view).performClick()
        val details = AppStart.runUntil(list, 10) { "NotificationDetailsFragment" in AppStart.visibleFragments(it) }
        assertTrue(AppStart.describe(details), "Half fare on all rides this weekend" in AppStart.visibleTexts(details.window.decorView))
        // Back lists each of the client's messages once.
        details.findViewById<View>(R.id.back_image).performClick()
        // A predicate that is never true makes runUntil spend its whole limit of 3, which gives
        // the back navigation time to finish.
        AppStart.runUntil(details, 3) { false }
        // The cast to MainContainerActivity is what gives access to the fragment manager, where
        // the list is found by its tag.
        val messages = (details as MainContainerActivity).supportFragmentManager.findFragmentByTag("MessageFragment") as MessageFragment
        val ids = messages.notifications.map { it?.id }
        // ids == ids.distinct() fails if returning to the list appended the same notification a
        // second time.
        assertTrue(ids.toString(), "Festival offer" in messages.notifications.map { it?.title } && ids == ids.distinct())
    }

    /**
     * Collects every NotificationEvent posted on the default EventBus while it is registered.
     */
    class Events {
        val received = ArrayList<NotificationEvent>()
        @Subscribe
        fun on(event: NotificationEvent) {
            received.add(event)
        }
    }

    @Test
    fun riderFoundPushReachesTheAppAndItsNotification() {
        val (client, home) = home("9800000142")
        val estimate = Estimate("ref-142", client.account.phone, Place("Thamel", 27.715, 85.312), Place("Patan", 27.673, 85.325),
            "kathmandu", 5.0, mapOf("Bike" to 150.0), mapOf("Bike" to 12.0))
        val booking = Booking("booking-142", "R1142", "0142", client.account.phone, estimate, "Bike", 1, null, null, 150.0, 150.0, 0.0, null)
        AppStart.server.bookings.add(booking)
        AppStart.server.acceptBooking(booking.id)
        // single() asserts that accepting the booking produced exactly one push for this phone;
        // its key/value pairs become the intent's extras below.
        val push = AppStart.server.takePushes(client.account.phone).single()
        booking.status = "Dropped" // frees the rider for the other tests on the shared stand-in

        // Registered just before delivery and unregistered right after, so only events from this
        // push are collected and later tests see no extra subscriber.
        val events = Events().also { EventBus.getDefault().register(it) }
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply {
            push.forEach { (key, value) -> putExtra(key, value) }
            putExtra("gcm.notification.title", "Rider found")
            putExtra("gcm.notification.body", "Your rider is on the way")
        }
        // Starting the service with the messaging-event intent hands it the extras as an incoming
        // message, and the gcm.notification keys supply the visible title and body.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        EventBus.getDefault().unregister(events)

        // The accepted booking's rider name is the value that both the event and the notification
        // must carry.
        val rider = booking.rider!!["name"]
        val event = events.received.single { it.type == "FIND_ME_RIDER" }
        assertEquals(rider, (event.model as FindMeRiderModel).name)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        // Reading the content intent back through its shadow gives the intent a tap would send,
        // which must hold the rider under rider_request.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertEquals(rider, (tapped.getParcelableExtra<FindMeRiderModel>("rider_request")!!).name)
        // A never-true predicate with a limit of 1 lets pending main-thread work from the push run
        // before the test ends.
        AppStart.runUntil(home, 1) { false }
    }
}
