/*
 * Shows one notification's title, body and optional image, taking the notification through its
 * constructor. onCreateView inflates the layout, looks up each required child and builds the
 * binding by hand. onViewCreated then fills the views from the notification and wires the back
 * button to the activity's back handling, so the binding must exist before it runs.
 */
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
import androidx.viewbinding.ViewBindings.findChildViewById as find
import com.three60.cabioclient.R
import base.BaseFragment
import layout.binding.FragmentNotificationDetailsBinding

/**
 * The notification defaults to null; in that case the texts are left empty and the image card is
 * hidden.
 */
class NotificationDetailsFragment(
    private val notification: GetNotificationsQuery.Notification? = null
) : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNotificationDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater passed in, and does not
        // attach to the container.
        val view = layoutInflater.inflate(
            R.layout.fragment_notification_details,
            container,
            false
        )

        // Every child view is required; a missing one is reported by its resource name
        val backImage = find<View>(view, R.id.back_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_image))
        val notificationBody = find<View>(view, R.id.notificationBody) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationBody))
        val notificationImage = find<View>(view, R.id.notificationImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationImage))
        val notificationImageBody = find<View>(view, R.id.notificationImageBody) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationImageBody))
        val notificationTitle = find<View>(view, R.id.notificationTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationTitle))
        val toolbar = find<View>(view, R.id.toolbar) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarTitle = find<View>(view, R.id.toolbar_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_title))

        // Arguments follow the binding's constructor order, root first; swapping two views of the
        // same type would still compile but fill the wrong view.
        binding = FragmentNotificationDetailsBinding(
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
        binding.toolbarTitle.text = notification?.title
        binding.notificationTitle.text = notification?.title
        binding.notificationBody.text = notification?.body

        // A null or empty image URL hides the whole card, so the placeholder loaded below is not
        // seen.
        binding.notificationImageBody.visibility =
            if (!notification?.image.isNullOrEmpty()) View.VISIBLE else View.GONE
        AppUtils.loadImageInto(binding.notificationImage, notification?.image, R.drawable.placeholder_image)

        binding.backImage.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Its toString() is passed as the tag when the click handler opens this fragment.
     */
    companion object
}
