/*
 * RecyclerView adapter listing saved locations. Each row shows the item's title and name, and
 * clicking the row hands that item to a MultiClickListener. Every row except the last shows a
 * divider.
 */
package app.location2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiClickListener
import app.booking.model.SavedLocationModel
import com.three60.cabioclient.R

class SavedLocationAdapter(
    listOfData: ArrayList<SavedLocationModel>,
    listener: OnLocationClickListener,
) : RecyclerView.Adapter<SavedLocationAdapter.SavedLocationViewHolder>() {


    /**
     * This refers to the very list the caller passed, so later changes to it are seen by
     * getItemCount and onBindViewHolder once the adapter is notified.
     */
    private var items: ArrayList<SavedLocationModel> = listOfData
    val listener: OnLocationClickListener = listener

    override fun getItemCount(): Int {
        return items.size
    }

     /**
      * The row's child views are looked up once when the row is inflated, not on every bind.
      */
     class SavedLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.item_saved_favourite_location_title_text_view)
        val valueView: TextView = view.findViewById(R.id.item_saved_favourite_location_text_view)
        val dividerView: View = view.findViewById(R.id.item_saved_favourite_location_divider_view)
        val rootView: ConstraintLayout = view.findViewById(R.id.item_saved_favourite_location_root_view)
    }

    override fun onBindViewHolder(holder: SavedLocationViewHolder, position: Int) {

        val currentItem = items[position]

        holder.titleView.text = currentItem.title
        holder.valueView.text = currentItem.name

        // Visibility is set in both branches because holders are recycled, and a row last shown at
        // the end may be reused mid-list. With three items, positions 0 and 1 show the divider and
        // position 2 hides it.
        if (position == items.size - 1) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }


        // A new listener is created on each bind around currentItem, so a recycled row reports the
        // item it currently shows.
        holder.rootView.setOnClickListener(
            MultiClickListener(5, this, currentItem)
        )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedLocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_favourite_location, parent, false)
        return SavedLocationViewHolder(
            view
        )
    }

    interface OnLocationClickListener {
        fun onLocationClick(location: SavedLocationModel?)
    }


}
