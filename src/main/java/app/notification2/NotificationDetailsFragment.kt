package app.notification2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.graphql.GetNotificationsQuery
import app.map.AppUtils
import com.google.android.material.datepicker.b_2
import com.google.android.play.core.appupdate.d_2
import com.three60.cabioclient.R
import base.BaseFragment

/**
 * Shows one notification passed in at construction; a null notification leaves both titles empty
 * and hides the image card.
 */
class NotificationDetailsFragment(
    private val notification: GetNotificationsQuery.Notification?
) : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: b_2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = layoutInflater.inflate(
            R.layout.fragment_notification_details,
            container,
            false
        )

        // Every child view is required; a missing one is reported by its resource name
        val backImage = d_2.B(view, R.id.back_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_image))
        val notificationBody = d_2.B(view, R.id.notificationBody) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationBody))
        val notificationImage = d_2.B(view, R.id.notificationImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationImage))
        val notificationImageBody = d_2.B(view, R.id.notificationImageBody) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationImageBody))
        val notificationTitle = d_2.B(view, R.id.notificationTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationTitle))
        val toolbar = d_2.B(view, R.id.toolbar) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarTitle = d_2.B(view, R.id.toolbar_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_title))

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = b_2(
            view as ConstraintLayout,
            backImage,
            notificationBody,
            notificationImage,
            notificationImageBody,
            notificationTitle,
            toolbar,
            toolbarTitle,
        )
        return view
    }

    override fun onViewCreated(view: View) {
        (binding.f as TextView).text = notification?.title
        (binding.c_3 as TextView).text = notification?.title

        (binding.e as CardView).visibility =
            if (!notification?.url.isNullOrEmpty()) View.VISIBLE else View.GONE
        AppUtils.loadImageInto(binding.d as ImageView, notification?.url, 0)

        (binding.b as ImageView).setOnClickListener {
            // Does nothing once the fragment is detached, because activity is then null.
            activity?.onBackPressed()
        }
    }

    /**
     * Its toString() serves as the fragment tag in NotificationClickHandler.
     */
    companion object
}
