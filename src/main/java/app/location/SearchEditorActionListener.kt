/*
 * Handles the keyboard's Done action on the location search field by hiding the keyboard, moving
 * the cursor to the start, dropping focus and asking the host's mapsViewModel to search with the
 * host's current coordinates and the typed text.
 */
package app.location

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.util.hideKeyboard

class SearchEditorActionListener (private val host: LocationSelectionFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(host.requireActivity())
            host.binding.fragmentLocationSelectionEditText.setSelection(0)
            host.binding.fragmentLocationSelectionEditText.clearFocus()
            host.mapsViewModel.startLocateDriver(
                host.currentLatitude,
                host.currentLongitude,
                host.binding.fragmentLocationSelectionEditText.text.toString()
            )
            // Returning true marks Done as consumed, and returning false for any other action
            // leaves it to the default handling.
            true
        } else {
            false
        }
    }
}
