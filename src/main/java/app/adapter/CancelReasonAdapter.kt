/*
 * Shows each string of reasons as one row inflated from item_cancel_reason, and on every bind
 * gives that row a ClickHandler built from its position, the constant 1, this adapter and the
 * reason text.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.maps.ClickHandler
import com.three60.cabioclient.R

/** The reasons a rider may give for cancelling; a tap reports the reason and its 1-based id. */
class CancelReasonAdapter(
    val reasons: List<String>,
    @JvmField val listener: OnBookingStatusListener
) : RecyclerView.Adapter<CancelReasonAdapter.ReasonViewHolder>() {

    interface OnBookingStatusListener {
        fun onBookingStatus(reasonId: Int, reason: String)
    }

    class ReasonViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The layout's root must itself be a TextView, or the cast fails; passing false leaves
     * attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReasonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_reason, parent, false) as TextView)

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.textView.text = reasons[position]
        /**
         * A new handler is set on each bind, so a recycled row reports its current position and
         * text, not those it first showed.
         */
        holder.textView.setOnClickListener(ClickHandler(position, 1, this, reasons[position]))
    }

    override fun getItemCount() = reasons.size
}
