/*
 * Binds promo rows, showing each offer's discount, its description, and the methods whose
 * estimated cost exceeds the promo's. It also highlights the selected promo. The fragment owns the
 * click flow: a row tap calls onPromoSelected, which calls updatePromoSelection. That toggles
 * promo, stores the estimated costs and rebinds every row. The fragment fills promoList directly
 * and reads promo back when the user applies.
 */
package privavan

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import viewbinding.ClickListener
import org.json.JSONObject

class PromoAdapter(private val onPromoSelected: (PrivaVanData) -> Unit) :
    RecyclerView.Adapter<PromoAdapter.PromoViewHolder>() {

    val promoList = ArrayList<PrivaVanData>()
    /**
     * The selected promo, or null; it is matched to rows by id.
     */
    var promo : PrivaVanData?= null
    private var estimatedCosts: ArrayList<EstimatedCosts> = ArrayList()



    class PromoViewHolder(
        itemView: ConstraintLayout,
        @JvmField
        val onPromoSelected: (PrivaVanData) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = ClickListener.bind(itemView)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val binding =
            ClickListener.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_chip_promo, parent, false)
        )
        return PromoViewHolder(binding.root, onPromoSelected)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        Log.d("promo","check: $estimatedCosts")
        val promo = promoList[position]

        // A "flat" type reads as "Flat Rs 50"; any other type is a percentage with the cap
        // appended only when upto is positive, e.g. rate 10 with upto 0 gives "10% ".
        val discount = if (promo.type == "flat") {
            "Flat Rs ${promo.rate}"
        } else {
            "${promo.rate}% " +  if(promo.upto.toDouble() > 0) promo.upto else ""
        }
        // The code is appended with no separator, so "10% " plus code SAVE shows "10% SAVE".
        holder.binding.promoTitle.text = discount +  promo.code
        holder.binding.promoDescription.text = promo.description

        val domain = StringBuilder()

        // Without estimated costs, no method is collected and the methods line is not written.
        if(estimatedCosts.isNotEmpty()){
            val promoCost = JSONObject(promo.cost)
             Log.d("promo","checkBusinessId: $estimatedCosts")
            // Index 1 holds the Cab estimate and index 0 serves every other type, so the list
            // needs two entries for Cab promos.
            val promoCart = if(promo.vehicleType == "Cab") estimatedCosts[1].cost else estimatedCosts[0].cost
             val costObj = promoCart?.let { JSONObject(promoCart) }
            costObj?.let {
                // "default" holds JSON text inside JSON, so it is read as a string and parsed
                // again.
                val promoDefault = JSONObject(promoCost.getString("default"))
                val costDefault = JSONObject(costObj.getString("default"))

              val promoDefaultEstimatedCost = promoDefault.getString("estimated_cost").toDouble()
              val costDefaultEstimatedCost = costDefault.getString("estimated_cost").toDouble()

              // The default method is listed when the ride estimate exceeds the promo's, e.g. 250
              // against 200; its name comes from the promo side.
              if(costDefaultEstimatedCost > promoDefaultEstimatedCost) {
                  val method_name = promoDefault.getString("method_name")
                  domain.append(" $method_name |")
              }
                val promoOther = promoCost.optJSONArray("others")
                val costOther = costObj.optJSONArray("others")

                // The "others" entries are paired by index, so they are compared only when both
                // arrays have the same, non-zero length; here the name comes from the cost side.
                if (promoOther != null && promoOther.length() > 0 && costOther != null && promoOther.length() == costOther.length()) {
                    for (i in 0 until promoOther.length()) {
                        val promoOtherObj = promoOther.optJSONObject(i)
                        val promoOtherObjEstimatedCost = promoOtherObj.getString("estimated_cost").toDouble()

                        val costOtherObj = costOther.optJSONObject(i)
                        val costOtherObjEstimatedCost = costOtherObj.getString("estimated_cost").toDouble()
                        val costOtherObjMethodName = costOtherObj.getString("method_name")
                        if (costOtherObjEstimatedCost > promoOtherObjEstimatedCost) {
                            domain.append(" $costOtherObjMethodName |")
                        }
                    }
                }

            }
        }

        // drop the trailing " |"
        var newLength = domain.length - 2
        // Trimming " A |" leaves " A"; the clamp covers an empty builder, where the length would
        // be -2.
        if (newLength < 0) {
            newLength = 0
        }
        val deleted = domain.subSequence(0, newLength)

        // promoMethods is written only when at least one method qualified.
        if(deleted.isNotEmpty()) {
            holder.binding.promoMethods.text = "Exp: $deleted"
        }

        // Comparing ids lets a deserialized copy of the selected promo still highlight its row.
        if (promo.id == this.promo?.id) {
            holder.binding.root.setBackgroundResource(R.drawable.recycler_view_item_selected)
            val white = ContextCompat.getColor(holder.itemView.context, R.color.white)
            holder.binding.promoIndicator.setBackgroundColor(ContextCompat.getColor(holder.itemView.context , R.color.PrimaryColor))
            holder.binding.promoTitle.setTextColor(white)
            holder.binding.promoDescription.setTextColor(white)
            holder.binding.promoMethods.setTextColor(white)
        } else {
            holder.binding.root.background = null
            val textColor = ContextCompat.getColor(holder.itemView.context, R.color.BlackFade4)
            holder.binding.promoTitle.setTextColor(ContextCompat.getColor(holder.itemView.context , R.color.BlackLight))
            holder.binding.promoIndicator.setBackgroundColor(ContextCompat.getColor(holder.itemView.context , R.color.textField))
            holder.binding.promoDescription.setTextColor(textColor)
            holder.binding.promoMethods.setTextColor(textColor)
        }

        // The listener is set again on each bind, so it carries the promo now at this position.
        holder.binding.root.setOnClickListener {
            holder.onPromoSelected(promo)
        }
    }

    override fun getItemCount(): Int = promoList.size

    fun updatePromoSelection(promoData: PrivaVanData?, cost: ArrayList<EstimatedCosts>) {
        // Tapping the selected promo again clears it, and tapping another replaces it: A then A
        // gives null, A then B gives B.
        promo = if (promo?.id == promoData?.id) null else promoData
        this.estimatedCosts = cost
        // Every row is rebound because the old and new highlights and the cost lines may all
        // change.
        notifyItemRangeChanged(DEFAULT_POSITION, itemCount)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
