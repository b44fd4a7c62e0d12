/*
 * Shows one row per ride option, highlights the selected row and reports picks through
 * RideSelectListener. Each bind parses the option's cost JSON to find a base price for the current
 * payment method, and a promo price when the promo's vehicle type matches the row. The row shows
 * the promo price, with the base price struck through only when it is higher. paymentInfo, promo
 * and selectedPosition are shared with the caller and read at bind time, so new values appear only
 * after rows are rebound, and the adapter itself rebinds only on a tap.
 */
package app.maps

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import privavan.PrivaVanData
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import com.talredex.entity.state.StateData
import payment.PaymentOptionData
import org.json.JSONArray
import org.json.JSONObject

//    عرض قائمة الرحلات المتاحة
class RideListAdapter(
    val rides: List<InitiateRideDetails>,
    val context: Context?,
    val listener: RideSelectListener,
    var selectedVehicleType: String?,
    var stateData: StateData?
) : RecyclerView.Adapter<RideListAdapter.RideViewHolder>() {

    /**
     * Starts at the row matching selectedVehicleType, or 0 when no row matches, until a row is tapped.
     */
    var selectedPosition = rides.indexOfFirst { it.estimatedCost.vehicle_type?.type == selectedVehicleType }.coerceAtLeast(0)
    /**
     * Keeps the preset notification to at most once per adapter instance, however often the row is
     * rebound.
     */
    private var presetNotified = false
    /**
     * Its paymentMethodId picks the matching cost entry, and its businessId is checked against
     * promo business ids.
     */
    var paymentInfo: PaymentOptionData? = null
    var promo: PrivaVanData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        return RideViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_initiate_booking_ride, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        val ride = rides[position]

        with(ride.estimatedCost) {
            // The preset row reports isNew = false the first time it is bound.
            if (!presetNotified && position == selectedPosition && vehicle_type?.type == selectedVehicleType) {
                // The type check matters when no row matched and selectedPosition fell back to 0:
                // row 0 then fires only if its type equals selectedVehicleType, for example when
                // both are null.
                presetNotified = true
                listener.onRideSelected(ride, false)
            }
            holder.rideTypeText.text = vehicle_type?.type
            // The position captured here becomes the selection, and notifyDataSetChanged rebinds
            // every row so the old highlight is cleared.
            holder.rootView.setOnClickListener {
                selectedPosition = position
                listener.onRideSelected(ride, true)
                notifyDataSetChanged()
            }
            // With no stateData or no seat entry for this type, the text reads "null".
            holder.seatsText.text = stateData?.numberOfSeats?.get(vehicle_type?.type).toString()
            holder.distanceText.text = "${ride.estimatedDistance} KM"

            if (selectedPosition == position) {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.lightPink))
            } else {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
            }

            // ImageLoadCallback hides the row's spinner once the image loads.
            Glide.with(context)
                .load(vehicle_type?.image)
                .listener(ImageLoadCallback(holder))
                .into(holder.imageView)
            holder.oldPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            // حساب التكلفة مع مراعاة الـ promo
            val (oldCost, newCost) = run {
                val payment = paymentInfo
                val promoData = promo
                val costJsonObject = JSONObject(cost)
                val defaultObject = JSONObject(costJsonObject.getString("default"))
                val otherArray = JSONArray(costJsonObject.getString("others"))

                var oldCost: Double

                // حساب السعر الأساسي
                if (payment != null && defaultObject.getInt("id") == payment.paymentMethodId) {
                    oldCost = defaultObject.getDouble("estimated_cost")
                } else {
                    oldCost = defaultObject.getDouble("estimated_cost")
                    for (index in 0 until otherArray.length()) {
                        val other = otherArray.getJSONObject(index)
                        val businessId = other.getInt("id")
                        val estimatedCost = other.getDouble("estimated_cost")
                        if (payment != null && businessId == payment.paymentMethodId) {
                            oldCost = estimatedCost
                            break
                        }
                    }
                }

                android.util.Log.d("promo", "paymentMethodId -> $payment -- $promoData")

                // Without a matching promo, newCost equals oldCost and the struck-through price
                // stays hidden.
                var newCost = oldCost

                // إذا كان هناك promo ينطبق على هذا النوع من الرحلة
                if (promoData != null && promoData.vehicleType == vehicle_type?.type) {
                    val promoCostJsonObject = JSONObject(promoData.cost)
                    val promoDefaultObject = JSONObject(promoCostJsonObject.getString("default"))
                    val promoDefaultId = promoDefaultObject.getInt("id")
                    val promoOtherId = JSONArray(promoCostJsonObject.getString("others"))

                    android.util.Log.d("promo", "default id -> $promoDefaultId ")

                    if (payment != null && promoDefaultId == payment.paymentMethodId) {
                        android.util.Log.d("promo", "default id = payment method id")
                        newCost = promoDefaultObject.getDouble("estimated_cost")
                    } else {
                        android.util.Log.d("promo", "default id != payment method id")
                        // The first entry in array order that meets any clause wins, so an id -1
                        // entry listed before an exact id match takes precedence. If no entry
                        // matches, newCost stays at oldCost.
                        for (index in 0 until promoOtherId.length()) {
                            val other = promoOtherId.getJSONObject(index)
                            val otherId = other.getInt("id")
                            android.util.Log.d("promo", "otherId -> $otherId -- ${promoData.business_ids}")
                            val otherCost = other.getDouble("estimated_cost")

                            if (payment != null && payment.paymentMethodId != -1 && payment.paymentMethodId == otherId) {
                                android.util.Log.d("promo", "cash/personal otherId -> $otherId - $otherCost")
                                newCost = otherCost
                                break
                            } else if (otherId == -1 && promoData.business_ids.isEmpty()) {
                                android.util.Log.d("promo", "cash/personal otherId -> $otherId - $otherCost")
                                newCost = otherCost
                                break
                            } else if (otherId == -1 && promoData.business_ids.contains(payment?.businessId)) {
                                android.util.Log.d("promo", "otherId -> $otherId - $otherCost")
                                newCost = otherCost
                                break
                            }
                        }
                    }
                }

                val costPair = oldCost to newCost

                android.util.Log.d("promo", "model type -> ${vehicle_type?.type} -- \n" +
                        "vehicle type -> $selectedVehicleType -- \n" +
                        "promo type -> ${promo?.vehicleType} -- \n" +
                        "payment to pay -> ${paymentInfo?.amountToPay} -- \n" +
                        "payment old -> ${paymentInfo?.oldAmountToPay} -- \n" +
                        "cost pair -> $costPair")

                costPair
            }

            // عرض الأسعار في الـ UI
            if (oldCost > newCost) {
                holder.oldPriceText.visibility = View.VISIBLE
            } else {
                holder.oldPriceText.visibility = View.GONE
            }

            // Double formatting gives text like "Rs 450.0".
            holder.priceText.text = "Rs $newCost"
            holder.oldPriceText.text = "Rs $oldCost"
        }
    }

    override fun getItemCount(): Int {
        return rides.size
    }

    /**
     * isNew is true for a tap and false for the one-time preset notification.
     */
    interface RideSelectListener {
        fun onRideSelected(ride: InitiateRideDetails, isNew: Boolean)
    }

    /**
     * Looks up each child view once per holder, so rebinding reuses them.
     */
    class RideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rideTypeText: TextView = itemView.findViewById(R.id.item_initiate_booking_ride_ride_type_text_view)
        val imageView: ImageView = itemView.findViewById(R.id.item_initiate_booking_ride_image_view)
        val priceText: TextView = itemView.findViewById(R.id.item_initiate_booking_ride_price_text_view)
        val oldPriceText: TextView = itemView.findViewById(R.id.item_initiate_booking_ride_old_price_text_view)
        val rootView: ConstraintLayout = itemView.findViewById(R.id.item_initiate_booking_root_view)
        val distanceText: TextView = itemView.findViewById(R.id.item_initiate_booking_ride_distance_text_view)
        val seatsText: TextView = itemView.findViewById(R.id.item_initiate_booking_ride_sitter_text_view)
        val progressBar: ProgressBar = itemView.findViewById(R.id.rideImageProgress)
    }
}
