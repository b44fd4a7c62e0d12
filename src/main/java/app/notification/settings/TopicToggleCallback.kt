/*
 * Handles one switch toggle. It builds a topic name with the location suffix, subscribes to or
 * unsubscribes from that topic with Firebase Cloud Messaging, saves the choice through the view
 * model and then notifies the host.
 */
package app.notification.settings

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

class TopicToggleCallback(
    private val fragment: NotificationSettingsFragment
) : (Boolean, String) -> Unit {

    override fun invoke(isSubscribed: Boolean, topic: String) {
        // For topic "rides" and location "kathmandu" this gives "rides_kathmandu"; the view model
        // and the host receive only the bare topic.
        val fullTopic = "${topic}_${fragment.location}"

        if (isSubscribed) {
            Log.d("notification", "subscribed to $fullTopic")
            FirebaseMessaging.getInstance().subscribeToTopic(fullTopic)
        } else {
            Log.d("notification", "unsubscribed from $fullTopic")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(fullTopic)
        }

        fragment.accountViewModel.updateEmailNotifications(topic, isSubscribed)
        // Disarms further toggles until the toggle is saved.
        fragment.adapter.listener = null
        fragment.listener?.onTopicToggled(topic, isSubscribed)
    }
}
