/*
 * Lists wallet transactions for a business account, each row showing its type, an amount coloured
 * by direction, an icon and a formatted date and time. The owner fills items and notifies the
 * adapter itself. Each row chooses between added and deducted styling by whether amountAdded is
 * null.
 */
package wallet

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetBusinessWalletHistoriesQuery
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import layout.binding.AmountTransactionItemBinding

class WalletHistoryAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<GetBusinessWalletHistoriesQuery.History?>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.business_account_history_item_view,parent,false
        )

        return HistoryViewHolder(AmountTransactionItemBinding.bind(layout).root)

    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val viewHolder = holder as HistoryViewHolder
        val item =  items[position]
        // A null amountAdded marks a deduction. The row then shows amountDeducted in the invalid
        // colour with the deducted image; otherwise it shows amountAdded in green with the added
        // image.
        var amount = if (item?.amountAdded == null)
            "Rs  ${item!!.amountDeducted}" else "Rs  ${item?.amountAdded}"

        var color = if (item?.amountAdded == null)
            R.color.invalid else R.color.green

        var image = if (item?.amountAdded == null)
            R.drawable.wallet_amount_deducted_image  else R.drawable.wallet_amount_added_image


        // KK is the hour within AM or PM from 00 to 11, so a time of 14:05 is shown as 02:05 with
        // the PM marker.
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("E, dd MMM - KK:mm a")

        (viewHolder.binding.titleText as android.widget.TextView).text = item?.type
        viewHolder.binding.amountText.text = amount
        viewHolder.binding.amountText.setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.itemView.context,color))
        Glide.with(viewHolder.itemView).load(image).into(viewHolder.binding.contentView as android.widget.ImageView)






        // Date and time are joined with T into ISO local date-time text. LocalDateTime.parse
        // throws if either part is missing or not in that form.
        val stringDate = "${item?.date}"+"T"+"${item?.time}"
        val dateTimeForUI: LocalDateTime = LocalDateTime.parse(stringDate)
        Log.d("date","getDateTimeFromString: "+dateTimeForUI)
        var date = dateTimeForUI.format(formatter)
        // Remove literal dots from the formatted date
        date = date.replace(".", "")
        date = date.replace(".", "")
        (viewHolder.binding.subtitleView as android.widget.TextView).text = date


    }

    class HistoryViewHolder(layout:ConstraintLayout):RecyclerView.ViewHolder(layout){
        val binding = AmountTransactionItemBinding.bind(layout)

    }



}
