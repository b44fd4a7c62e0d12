package app.maps

import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.valsadex.ui.maps.SetOnMapsFragment

//    زر الرجوع في مكان الركوب
class RideBackPressCallback(private val fragment: SetOnMapsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Once the fragment is flagged destroyed, the press is ignored and the callback stays
        // enabled.
        if (fragment.isDestroyedFlag) return
        if (fragment.isSearchingRider) {
            fragment.getBookingViewModel().stopSearching.j(true)
        }
        if (fragment.findMeResponse != null) {
            Log.i("wopeiweowpe", "get client not null")
            if (fragment.E().F() > 1) {
                Log.i(
                    "wopeiweowpe",
                    "get client not null nad count greate than 1 ${fragment.E().F()} ${fragment.o0().o0().F()}"
                )
                // The bound is read once, so T() is called F() - 1 times.
                for (i in 0 until fragment.E().F() - 1) {
                    fragment.E().T()
                }
            }
        }
        // The callback disables itself here and stays off for every later press.
        isEnabled = false
        fragment.o0().onBackPressed()
    }
}
