/*
 * Binds each PaymentGatewaysModel to a row that shows its name and an image loaded with Glide, and
 * reports row taps to an OnGatewaySelectedListener. The adapter keeps the caller's list rather
 * than a copy, so the caller changes that list and then calls a notify method. Rows are inflated
 * from item_add_balance_to_wallet, and the holder looks up its three views once.
 */
package app.addbalance

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.PaymentGatewaysModel
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PaymentGatewayAdapter(
    context: Context,
    listOfData: ArrayList<PaymentGatewaysModel>,
    listener: OnGatewaySelectedListener
) : RecyclerView.Adapter<PaymentGatewayAdapter.GatewayViewHolder>() {
    private val context = context
    private val gateways = listOfData
    @JvmField internal val listener = listener
    class GatewayViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val title: TextView = view.findViewById(R.id.item_add_balance_to_wallet_text_view)
        val image: ImageView = view.findViewById(R.id.item_add_balance_to_wallet_image_view)
        val rootView: ConstraintLayout = view.findViewById(R.id.item_add_balance_to_wallet_root_view)
    }

    interface OnGatewaySelectedListener {
        fun onGatewaySelected(gateway: PaymentGatewaysModel)

        /**
         * A default method that only forwards to onGatewaySelected, so implementers override just
         * one method; the adapter itself calls onGatewaySelected directly.
         */
        fun onGatewayClick(gateway: PaymentGatewaysModel) = onGatewaySelected(gateway)
    }

    override fun getItemCount(): Int {
        return gateways.size
    }

    override fun onBindViewHolder(holder: GatewayViewHolder, position: Int) {
        val gateway = gateways[position]
        Log.i("opeipwew","payment gate $gateway")
        holder.title.text = gateway.name
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, and
        // centerCrop fills the ImageView by cropping the overflow.
        Glide.with(context)
            .load(gateway.image).diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(holder.image)

        // The listener is reset on every bind, so a recycled holder always reports the gateway it
        // currently shows.
        holder.rootView.setOnClickListener {
            listener.onGatewaySelected(gateway)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatewayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_balance_to_wallet,parent,false)
        return GatewayViewHolder(view)
    }
}
