/*
 * Binds the promotions in the public items list to cards in a RecyclerView, with a single view
 * holder type for every row. Changes to items appear only after the adapter is notified of them.
 */
package app.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetPromosQuery
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import layout.binding.PromoItemViewBinding

class PromoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items: ArrayList<GetPromosQuery.Promo?> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PromoViewHolder.
        holder as PromoViewHolder
        val item = items[position]
        // A "flat" type reads as a fixed amount and any other type as a percentage: rate 50 gives
        // "Flat Rs 50" for flat and "50%" otherwise, and a null item gives "null%".
        val offer = if (item?.type == "flat") {
            "Flat Rs ${item?.rate}"
        } else {
            "${item?.rate}%"
        }
        holder.binding.apply {
            title.text = "$offer ${item?.name}"
            description.text = item?.description
            details.text = "${item?.code} | ${item?.serviceName} | ${item?.type}"
            // Glide ties the request to the row's view, and loading into a recycled image replaces
            // the earlier row's request.
            Glide.with(holder.itemView).load(item?.image).into(image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding here only supplies its root as a ConstraintLayout; PromoViewHolder binds
        // that root again for its own use.
        val view = PromoItemViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.promo_item_view, parent, false)
        ).root
        return PromoViewHolder(view)
    }

    class PromoViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        val binding = PromoItemViewBinding.bind(view)
    }
}
