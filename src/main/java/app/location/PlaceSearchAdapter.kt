/*
 * Lists forward-geocode results by name, using the item_location_search row layout. Items may be
 * null. A null item gives a row with no text, and that null is still handed to the click listener.
 * Each bind attaches a MultiClickListener from ui.emergencycontact, which takes the item before
 * the adapter.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ForwardGeoCodeQuery
import com.three60.cabioclient.R
import ui.emergencycontact.MultiClickListener

class PlaceSearchAdapter(
    data: ArrayList<ForwardGeoCodeQuery.ForwardGeoCodeItem?>,
    val listener: PlaceClickListener
) : RecyclerView.Adapter<PlaceSearchAdapter.PlaceViewHolder>() {

    interface PlaceClickListener {
        fun onPlaceSelected(item: ForwardGeoCodeQuery.ForwardGeoCodeItem?)
    }

    class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.item_location_search_name_text_view)
        val rootView: ConstraintLayout =
            view.findViewById(R.id.item_location_search_root_view)
    }

    /**
     * The same ArrayList the caller passed; it is not copied.
     */
    private val items = data

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val item = items[position]

        // item?.name is null for a null item, which leaves the recycled row's text empty instead
        // of showing stale text.
        holder.nameText.text = item?.name
        holder.rootView.setOnClickListener(
            MultiClickListener(
                0x6,
                item,
                this
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location_search, parent, false)
        return PlaceViewHolder(view)
    }

}
