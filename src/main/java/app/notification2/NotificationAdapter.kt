/*
 * Binds a list of nullable notifications to rows of the item_notification layout and forwards row
 * taps to a NotificationClickHandler. Each bind fills the title and sent time, sets the same tag
 * icon and a visible status icon, and hides the divider on the last row only.
 */
package app.notification2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetNotificationsQuery
import com.three60.cabioclient.R

class NotificationAdapter(
    private val notifications: ArrayList<GetNotificationsQuery.Notification?>,
    @JvmField internal val onItemClick: NotificationClickHandler // Click listener
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Looks up every row child once when the holder is created, so each bind reuses these
     * references instead of searching the view tree.
     */
    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.item_notification_text_view)
        val iconImage: ImageView = view.findViewById(R.id.item_notification_icon_image_view)
        val timeText: TextView = view.findViewById(R.id.item_notification_time_text_view)
        val statusImage: ImageView = view.findViewById(R.id.item_notification_status_image_view)
        val dividerView: View = view.findViewById(R.id.item_notification_divider_view)
        val rootView: View = view.findViewById(R.id.notification_root_view) // Root view for setting click listener
    }

    /**
     * Inflated against the parent for its layout params but not attached, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notifications[position]
        holder.titleText.text = item?.title
        holder.timeText.text = item?.sentAt
        holder.iconImage.setImageDrawable(
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_tag)
        )
        holder.statusImage.visibility = View.VISIBLE
        // With five items only position 4 loses its divider; the divider is set in both branches
        // because holders are recycled between positions.
        if (position == notifications.size - 1) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }

        // Set click listener
        holder.rootView.setOnClickListener {
            // The captured item may be null, and the handler receives it as is.
            onItemClick(item)
        }
    }

    override fun getItemCount() = notifications.size
}
