/*
 * Handles back on the map screen. Unless the destroyed flag is set, it flags a running rider
 * search as cancelled and trims the parent back stack when findMeResponse exists. It then disables
 * itself and re-dispatches back so the next handler acts.
 */
package app.maps

import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.valsadex.ui.maps.SetOnMapsFragment

//    زر الرجوع في مكان الركوب
class RideBackPressCallback(private val fragment: SetOnMapsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.isDestroyedFlag) return
        if (fragment.isSearchingRider) {
            fragment.bookingViewModel.cancelled.postValue(true)
        }
        if (fragment.findMeResponse != null) {
            Log.i("wopeiweowpe", "get client not null")
            if (fragment.parentFragmentManager.backStackEntryCount > 1) {
                Log.i(
                    "wopeiweowpe",
                    "get client not null nad count greate than 1 ${fragment.parentFragmentManager.backStackEntryCount} ${fragment.requireActivity().supportFragmentManager.backStackEntryCount}"
                )
                // The range is fixed once, so with 3 entries it pops twice, leaving one.
                for (i in 0 until fragment.parentFragmentManager.backStackEntryCount - 1) {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
        }
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
