/*
 * Shows business accounts in a RecyclerView, each row giving the business name and a balance
 * prefixed with Rs. The owner fills items directly and calls a notify method itself. A tap on a
 * row hands that row's account, which may be null, to onItemClickListener.
 */
package wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetBusinessAccountsQuery
import com.three60.cabioclient.R
import layout.binding.BusinessAccountItemBinding

class BusinessAccountsAdapter():RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<GetBusinessAccountsQuery.BusinessAccount?>()
    var onItemClickListener: ((GetBusinessAccountsQuery.BusinessAccount?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.business_accounts_item_view,parent,false
        )

        // The inflated root must be a ConstraintLayout, since AccountViewHolder takes one and
        // binds it again to reach its views.
        return AccountViewHolder(BusinessAccountItemBinding.bind(layout).root)


    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,

        position: Int
    ) {

        val viewHolder = holder as AccountViewHolder
        val item =  items[position]
        // The listener is read at bind time, so a newly set listener reaches rows already on
        // screen only after they are bound again.
        val listener = onItemClickListener
        viewHolder.binding.balanceText.text = "Rs  ${item?.balance}"
        (viewHolder.binding.titleText as android.widget.TextView).text = item?.businessName

        viewHolder.binding.root.setOnClickListener {

                listener?.invoke(
                    item
                )

            }





    }
    class AccountViewHolder(layout:ConstraintLayout):RecyclerView.ViewHolder(layout){
        val binding = BusinessAccountItemBinding.bind(layout)

        companion object {
            const val VIEW_TYPE = 0
        }
    }



}
