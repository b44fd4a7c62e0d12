/*
 * Logs the chosen promo's id and stores the promo, possibly null, as the fragment's
 * selectedRideType before calling applyPromo, so it reads the new value.
 */
package app.maps

import android.util.Log
import privavan.PrivaVanData
import com.valsadex.ui.maps.SetOnMapsFragment

//    التعامل مع اختيار البرومو
class PromoSelectionCallback(private val fragment: SetOnMapsFragment) : (PrivaVanData?) -> Unit {
    override fun invoke(promo: PrivaVanData?) {
        Log.d("promo", "initialize: ${promo?.id}")
        fragment.selectedRideType = promo
        fragment.applyPromo()
    }
}
