/*
 * Picks the first auto-apply promo for the fragment's vehicle type once per stored flag, then
 * always waits 200 ms and applies the promo.
 */
package app.maps

import com.valsadex.ui.maps.SetOnMapsFragment
import kotlinx.coroutines.delay

class CheckPromoAutoApplyCoroutine {
    suspend operator fun invoke(fragment: SetOnMapsFragment){
        if (!fragment.preferences.getBoolean("isPromoApplied", false)){
            // With no matching promo, or null promoDetails, selectedRideType becomes null.
            fragment.selectedRideType = fragment.promoDetails?.promosFor(fragment.vehicleType)?.firstOrNull { it.autoApply }
            fragment.preferences.edit().apply{
                putBoolean("isPromoApplied",true)
                apply()
            }
        }
        delay(200)
        fragment .applyPromo()
    }

}
