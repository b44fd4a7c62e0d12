/*
 * Shows the account settings rows in a RecyclerView: each row displays its title, and a tap hands
 * the row's AccountSettingsData to the click function given to the constructor. The caller fills
 * items directly, and the adapter reads that list both for the count and for binding.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import databinding.PaymentMethodItemBinding

class AccountSettingsAdapter(val context: Context, private val onItemClick: (AccountSettingsData) -> Unit) :
    RecyclerView.Adapter<AccountSettingsAdapter.AccountSettingsViewHolder>() {
    val items = ArrayList<AccountSettingsData>()
    class AccountSettingsViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        val binding = PaymentMethodItemBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AccountSettingsViewHolder, position: Int) {
        val item = items[position]
        val clickListener = onItemClick

        with(holder) {
            binding.title.text = item.title
            // The logout row, matched on the same string resource the rows are built from.
            if (item.title == context.getString(R.string.logout)) {
                binding.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.SecondaryColor))
            }
            // The listener is set on every bind because holders are reused for other positions,
            // and each listener captures the item for this position.
            binding.root.setOnClickListener {
                clickListener.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSettingsViewHolder {
        val view = PaymentMethodItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.account_settings_item_view,
                parent, false
            )
        )
        return AccountSettingsViewHolder(view.root)
    }
}
