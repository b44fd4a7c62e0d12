/*
 * Binds NotificationSettingsData rows to a title, a description and a switch in a RecyclerView.
 * Switch changes are reported as (checked, code) through a listener that can be replaced. Each
 * holder binds its views once when it is created, and each bind puts the row's data into those
 * views.
 */
package app.notification.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import layout.binding.NotificationSettingsItemBinding

class NotificationSettingsAdapter : RecyclerView.Adapter<NotificationSettingsAdapter.SettingsViewHolder>() {

        /**
         * Rows in display order; the item count and bind positions index straight into this list.
         */
        val settingsList = ArrayList<NotificationSettingsData>()
        var listener: ((Boolean, String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
            val view = NotificationSettingsItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_settings_item_view, parent, false)
            ).root
            return SettingsViewHolder(view)
        }

        override fun getItemCount() = settingsList.size

        override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
            val notification = settingsList[position]
            // The listener is captured when the row is bound, so a later change to the adapter's
            // listener reaches only rows bound after that change.
            val listener = listener

            // The old listener is cleared first, so setting isChecked on a recycled holder doesn't
            // fire the previous row's listener with that row's code.
            holder.binding.switchMaterial.setOnCheckedChangeListener(null)
            holder.binding.switchMaterial.isChecked = notification.contains
            holder.binding.title.text = notification.title
            holder.binding.description.text = notification.description
            holder.binding.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                listener?.invoke(isChecked, notification.code)
            }

        }

        class SettingsViewHolder(cons: ConstraintLayout) : RecyclerView.ViewHolder(cons) {
            val binding = NotificationSettingsItemBinding.bind(cons)
        }


    }
