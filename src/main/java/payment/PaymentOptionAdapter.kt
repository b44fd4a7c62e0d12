/*
 * Shows a list of PaymentOptionData rows. Each row has a title, an icon, a price, an optional
 * struck-through old price, an optional balance and an overlay that marks the option unavailable.
 * The adapter keeps the caller's list itself rather than a copy, so changes made to that list
 * appear after a notify call. Selection is held only as selectedPosition: a tap stores the row's
 * position, rebinds every row so that only that row is highlighted, and then tells the listener.
 */
package payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.three60.cabioclient.R

class PaymentOptionAdapter(

    context: Context,
    listOfOptions: ArrayList<PaymentOptionData>,
    listener: OnPaymentOptionListener

) : RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionViewHolder>(){

    private val context = context

    private val options = listOfOptions

    val listener = listener

    /**
     * Starts at 0, so the first row is highlighted before any tap. It is a plain index, so if the
     * list is reordered the highlight follows the position, not the option.
     */
    var selectedPosition=0

    interface OnPaymentOptionListener {
        /**
         * Called on every row tap, after the highlight has moved, with the option that was bound
         * to that row.
         */
        fun onPaymentOptionSelected(paymentOption: PaymentOptionData)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        val option = options[position]
        holder.titleTextView.text = option.title

        // Method 1 is never disabled. Other methods stay enabled only when both amounts are
        // non-zero and the balance covers oldAmountToPay (amountToPay when there is no old price),
        // e.g. a balance of 300.0 against 250.0.
        if(option.amountToPay!=0.0 && option.totalBalance!=0.0){
            if(option.totalBalance >= (if(option.oldAmountToPay!=0.0) option.oldAmountToPay else option.amountToPay)){
                holder.disableView.visibility= View.GONE
            }else{
                if(option.paymentMethodId!=1)
                    holder.disableView.visibility= View.VISIBLE
                else
                    holder.disableView.visibility= View.GONE
            }
        }
        else{
            if(option.paymentMethodId!=1)
                holder.disableView.visibility= View.VISIBLE
            else
                holder.disableView.visibility= View.GONE
        }

        // The balance line appears only when the balance is non-zero, e.g. 300.0 shows "Balance:
        // Rs 300.0".
        if(option.totalBalance != 0.0) {
            holder.totalTextView.visibility =View.VISIBLE
            holder.totalTextView.text = "Balance: Rs ${option.totalBalance}"
        }else{
            holder.totalTextView.visibility =View.GONE
        }

        holder.priceTextView.text = "Rs ${option.amountToPay}"
        if(option.paymentMethodId==1)
            holder.iconImageView.setImageResource(R.drawable.ic_payment_method)
        else
            holder.iconImageView.setImageResource(R.drawable.ic_payment_method_wallet)

        // Reset to GONE first because a recycled holder may still show another row's old price. It
        // is shown only when the old price exceeds the current one, e.g. old 300.0 against 250.0.
        holder.oldPriceTextView.visibility =View.GONE
        if(option.oldAmountToPay!=0.0 && option.oldAmountToPay > option.amountToPay) {
            holder.oldPriceTextView.visibility =View.VISIBLE
            holder.oldPriceTextView.text = "Rs ${option.oldAmountToPay}"
            holder.oldPriceTextView.paintFlags = holder.oldPriceTextView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The lambda captures the position and option from bind time. notifyDataSetChanged rebinds
        // all rows, which clears the previous highlight.
        holder.rootView.setOnClickListener{
            selectedPosition = position
            notifyDataSetChanged()
            listener.onPaymentOptionSelected(option)
        }
        // Both branches set a colour because holders are reused and would otherwise keep another
        // row's background.
        if(selectedPosition==position){
            holder.rootView.setBackgroundColor(context.getColor(R.color.lightPink))
        }
        else
            holder.rootView.setBackgroundColor(context.getColor(R.color.white))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_option, parent, false)
        return PaymentOptionViewHolder(view)
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    class PaymentOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView : ConstraintLayout = view.findViewById(R.id.item_payment_option_root_view)
        val iconImageView: ImageView = view.findViewById(R.id.item_payment_option_icon_image_view)
        val titleTextView: TextView = view.findViewById(R.id.item_payment_option_title_text_view)
        val totalTextView: TextView = view.findViewById(R.id.item_payment_option_total_text_view)
        val priceTextView: TextView = view.findViewById(R.id.item_payment_option_price_text_view)
        val disableView: View =view.findViewById(R.id.item_payment_option_disable_view)
        val oldPriceTextView: TextView = view.findViewById(R.id.item_payment_option_old_price_text_view)
    }
}
