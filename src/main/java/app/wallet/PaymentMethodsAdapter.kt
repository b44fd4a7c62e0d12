/*
 * Shows payment methods as rows of a name and an image. Each row comes from a Gson LinkedTreeMap
 * holding the keys name and image. The owner fills items directly, and each view holder keeps its
 * binding.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.internal.LinkedTreeMap
import com.three60.cabioclient.R
import itembinding.PaymentMethodItemBinding

class PaymentMethodsAdapter : RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodViewHolder>() {
    val items = java.util.ArrayList<LinkedTreeMap<String, Any>>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val data = items[position]
        // A missing key gives null, which toString turns into the text null. The image value goes
        // to Glide as a string source.
        holder.binding.nameView.text = data["name"].toString()
        Glide.with(holder.itemView).load(data["image"].toString()).into(holder.binding.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_method_item_view, parent, false)
        return PaymentMethodViewHolder(PaymentMethodItemBinding.bind(layout).root)
    }

    class PaymentMethodViewHolder(layout : ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        val binding: PaymentMethodItemBinding = PaymentMethodItemBinding.bind(layout)
    }

}
