/*
 * Shows saved locations as round icon buttons with a label. The background is chosen from the
 * item's name. The icon is chosen from its title lower-cased: "map", "home" and "work" each have
 * their own drawable, and any other title, including null, gets a disabled star. The home, work
 * and fallback icons are tinted BlackFade3. Each row's click goes to a PositionClickListener that
 * also receives the bound position.
 */
package app.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.SavedLocationModel
import app.bookride.PositionClickListener
import com.three60.cabioclient.R
import java.util.Locale

class SavedLocationAdapter(
    listOfLocation: ArrayList<SavedLocationModel>,
    private val context: Context,
    val listener: SavedLocationClickListener
) : RecyclerView.Adapter<SavedLocationAdapter.SavedLocationViewHolder>() {

    interface SavedLocationClickListener {
        fun onSavedLocationSelected(model: SavedLocationModel)
    }

    class SavedLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.item_saved_location_image_view)
        val labelView: TextView = view.findViewById(R.id.item_saved_location_text_view)
        val rootView: ConstraintLayout = view.findViewById(R.id.item_saved_location_root_view)
    }

    /**
     * Refers to the caller's list, not a copy.
     */
    private val items = listOfLocation

    override fun onBindViewHolder(holder: SavedLocationViewHolder, position: Int) {
        val item = items[position]

        // Set background based on selection
        if (item.name == "Map") {
            // The match is on name and is case-sensitive. A name of "map" or "MAP" gets the
            // unselected background even when the title selects the map icon.
            holder.rootView.setBackgroundResource(R.drawable.circular_view_selected_50px)
        } else {
            holder.rootView.setBackgroundResource(R.drawable.circular_view_unselected_50px)
        }

        // Set label text
        holder.labelView.text = item.title

        // Set icons based on type
        when (item.title?.lowercase(Locale.ROOT)) {
            "map" -> {
                // Reached when the title lower-cased with Locale.ROOT is "map", so "Map" and "MAP"
                // both land here on any device locale. Unlike the other branches, no color filter
                // is set here, so this ImageView keeps whatever tint it already had.
                holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_set_on_map, null))
            }
            "home" -> {
                holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_home_icon, null))
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.BlackFade3))
            }
            "work" -> {
                holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_work, null))
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.BlackFade3))
            }
            else -> {
                // Covers custom titles and a null title, since null?.lowercase yields null and
                // matches no literal.
                holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_disabled_star, null))
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.BlackFade3))
            }
        }

        // The position is the one at bind time. It stays correct only if the row is rebound after
        // items move.
        holder.rootView.setOnClickListener(PositionClickListener(position, 0x2, this, item))
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedLocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_location, parent, false)
        return SavedLocationViewHolder(view)
    }

}
