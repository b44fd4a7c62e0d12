/*
 * Lists SavedLocationModel entries by title in item_location_search rows. LocationViewHolder
 * caches the row's text view and root layout. Each bind sets the title and attaches a
 * MultiClickListener carrying this adapter and the item.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiClickListener
import app.booking.model.SavedLocationModel
import com.three60.cabioclient.R

class LocationSearchAdapter(
    data: ArrayList<SavedLocationModel>,
    val listener: LocationClickListener
) : RecyclerView.Adapter<LocationSearchAdapter.LocationViewHolder>() {

    interface LocationClickListener {
        fun onLocationSelected(item: SavedLocationModel)
    }

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.item_location_search_name_text_view)
        val rootView: ConstraintLayout =
            view.findViewById(R.id.item_location_search_root_view)
    }

    /**
     * Holds the caller's ArrayList itself, not a copy, so later changes appear only after the
     * caller notifies the adapter.
     */
    private val items = data

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val item = items[position]

        holder.nameText.text = item.title
        // The listener is replaced on every bind so a recycled row carries its new item.
        holder.rootView.setOnClickListener(MultiClickListener(11, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location_search, parent, false)
        return LocationViewHolder(view)
    }

}
