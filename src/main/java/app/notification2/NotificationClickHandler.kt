/*
 * Acts as the row click callback for the notification list. A notification with a non-empty url
 * opens as a web page through the fragment's activity listener. Otherwise, including when the
 * notification is null, the main activity swaps in a details fragment.
 */
package app.notification2

import android.util.Log
import app.graphql.GetNotificationsQuery
import com.valsadex.ui.main.MainContainerActivity
import com.valsadex.ui.message.MessageFragment

class NotificationClickHandler(private val fragment: MessageFragment) :
    (GetNotificationsQuery.Notification?) -> Unit {

    override fun invoke(notification: GetNotificationsQuery.Notification?) {
        Log.d("notification", "initialize: ${notification}")
        if (!notification?.url.isNullOrEmpty()) {
            fragment.activityListener?.openWebPage("Notification", notification?.url)
        } else {
            (fragment.activity as MainContainerActivity).replaceFragment(
                NotificationDetailsFragment(notification), NotificationDetailsFragment.Companion.toString()
            )
        }
    }
}
