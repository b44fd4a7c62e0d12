/*
 * Shows a list of receipt rows in a RecyclerView, one title and amount per row. Callers append
 * rows through addItems, each row view is inflated from a layout and wrapped in a holder that
 * binds its text views, and onBindViewHolder fills that holder from the item at its position.
 */
package fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import viewbinding.ReceiptItemBinding

class ReceiptAdapter : RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder>() {
    @JvmField
    val items = arrayListOf<ActivityReceiptItemData>()

    /**
     * Appends without notifying the adapter, so new rows only appear after the caller triggers a
     * refresh of the RecyclerView.
     */
    fun addItems(items: List<ActivityReceiptItemData>) = this.items.addAll(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_receipt_item_view, parent, false)
        return ReceiptViewHolder(ReceiptItemBinding.bind(layoutView).root as ConstraintLayout)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) {
        items[position].let { item ->
            holder.binding.titleTextView.text = item.title
            // A null amount is shown as the word null after the prefix, because Kotlin string
            // templates print null that way.
            holder.binding.amountTextView.text = "Rs  ${item.amount}"
        }
    }

    class ReceiptViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        val binding = ReceiptItemBinding.bind(view)
    }
}
