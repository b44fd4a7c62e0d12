/*
 * Saves a picked tip string on the fragment and applies the matching status tint.
 */
package app.maps

import com.valsadex.ui.maps.SetOnMapsFragment

class TipSelectionListener(val fragment: SetOnMapsFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.tip = it
        fragment.applyStatusTint(it, "tip")
    }

}
