/*
 * When the search field reports a back press, moves its cursor back to the start and takes away
 * its focus.
 */
package app.location

import com.valsadex.ui.custom_view.CustomEditText

class BackPressListener(private val fragment: LocationSelectionFragment) : CustomEditText.OnBackPressListener {
    override fun onBackPress() {
        with(fragment.binding.fragmentLocationSelectionEditText) {
            setSelection(0)
            clearFocus()
        }
    }
}
