/*
 * Routes a promo-area click by action code. 0 starts a booking request, 1 opens the promo
 * selection screen with the booking's costs and current promo, and any other value calls
 * updateRideStatus with null.
 */
package app.maps

import android.os.Bundle
import android.util.Log
import android.view.View
import privavan.PrivaVanFragment
import privavan.EstimatedCosts
import privavan.PromoCost
import com.valsadex.ui.main.MainContainerActivity
import com.valsadex.ui.maps.SetOnMapsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromoClickListener(val fragment: SetOnMapsFragment, val action:Int): View.OnClickListener{
    override fun onClick(v: View) {
        when(action){
            0->{
                fragment.isBookingActive = true
                // Dispatchers.Main posts the launched body, so it starts only after this handler
                // returns and createBookingRequest has already run.
                CoroutineScope(Dispatchers.Main).launch {
                    DelayedFlagResetCoroutine(fragment)
                }
                fragment.createBookingRequest()
            }
            1->{
                // While editing is locked, the click does nothing.
                if (!fragment.isEditingLocked) {
                    val activity = fragment.activity as MainContainerActivity
                    val promoFragment = PrivaVanFragment(PromoSelectionCallback(fragment))
                    Log.d("promo", "check: ${fragment.promoBusinessItems}")
                    // Converts the booking's estimated costs into the promo screen's own model
                    val estimatedCosts = ArrayList<EstimatedCosts>()
                    // A null item still adds an entry whose costs are null. A null list leaves
                    // estimatedCosts empty, and that empty list is still passed.
                    fragment.promoBusinessItems?.forEach { item ->
                        estimatedCosts.add(EstimatedCosts(PromoCost(item?.cost, null), item?.cost))
                    }
                    // The promo screen receives the costs, promo details, current selection and
                    // vehicle type under these four keys.
                    promoFragment.arguments = Bundle().apply {
                        putSerializable("estimatedCost",estimatedCosts)
                        putSerializable("promoData",fragment.promoDetails)
                        putSerializable("selectedPromo",fragment.selectedRideType)
                        putString("type",fragment.vehicleType)
                    }
                    activity.addFragment(promoFragment, PrivaVanFragment.toString())
                }
            }
            else->{ fragment.updateRideStatus(null)}
        }
    }
}
