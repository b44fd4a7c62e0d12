/*
 * Handles the keyboard's Done action on the name field by hiding the keyboard and clearing focus.
 */
package app.details

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

class NameEditorActionListener(private val fragment: DetailsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the default handling still applies.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        hideKeyboard(fragment.requireActivity())
        fragment.binding.fragmentDetailsNameEditText.clearFocus()
        return true
    }
}
