/*
 * Binds wallet transactions to list rows. Each row shows the transaction type, an amount, and a
 * formatted date and time. Credits use green text and the added icon, and other rows use the
 * invalid colour and the deducted icon. A tap passes the row's transaction and onItemClick to
 * ActionClickListener.
 */
package app.wallet

import app.account.ActionClickListener
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import layout.binding.HistoryItemBinding
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import app.graphql.WalletData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * Each bind captures the current value in that row's click listener, so assign this before
     * rows are bound.
     */
    var onItemClick : ((String) -> Unit)? = null
    val items = ArrayList<WalletData.WalletTransaction?>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val data: WalletData.WalletTransaction? = items[position]
        var message : String = ""
        var messageColor : Int = R.color.invalid
        var messageIcon : Int = R.drawable.wallet_amount_deducted_image
        // A row counts as a deduction whenever amountAdded is null, so a row with neither amount
        // also gets the deduction colour and icon.
        if (data?.amountAdded == null)
        {
            message = "Rs  ".plus(data?.amountDeducted)
        }
        else
        {
            message = "Rs  ".plus(data?.amountAdded)
            messageColor = R.color.green
            messageIcon = R.drawable.wallet_amount_added_image
        }
        holder.binding.titleView.text = data?.type
        holder.binding.amountView.text = message
        holder.binding.amountView.setTextColor(ContextCompat.getColor(holder.itemView.context, messageColor))
        Glide.with(holder.itemView).load(messageIcon).into(holder.binding.iconView)
        // Joins date and time around a T into ISO-8601 local date-time form, which
        // LocalDateTime.parse expects. When data is not null, a null or non-ISO field makes parse
        // throw DateTimeParseException.
        val dateTimeText = "${data?.date}T${data?.time}"
        var dateTime : LocalDateTime? = null
        if (data != null) dateTime = LocalDateTime.parse(dateTimeText)
        Log.d("date", "getDateTimeFromString: $dateTime")
        var dateTimeString : String? = null
        // KK is the hour from 0 to 11, so a time of 14:05 prints as 02:05 followed by the PM
        // marker. The dots are then stripped, which removes any that the locale adds to day, month
        // or marker names.
        dateTimeString = dateTime?.format(DateTimeFormatter.ofPattern("E, dd MMM - KK:mm a"))
        dateTimeString = dateTimeString?.replace(".", "")
        dateTimeString = dateTimeString?.replace(".", "")
        holder.binding.timeView.text = dateTimeString
        holder.binding.root.setOnClickListener(ActionClickListener(3, onItemClick, data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_wallet_history_item_view, parent, false)
        return HistoryViewHolder(HistoryItemBinding.bind(layout).root)
    }


    class HistoryViewHolder (layout : ConstraintLayout) : RecyclerView.ViewHolder(layout)
    {
        companion object
        {
            const val INITIAL_INDEX = 0
        }

        val binding = HistoryItemBinding.bind(layout)
    }

}
