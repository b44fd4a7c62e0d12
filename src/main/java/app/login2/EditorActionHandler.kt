/*
 * Handles the keyboard's Done action on the phone number field by hiding the keyboard and clearing
 * the field's focus.
 */
package app.login2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

class EditorActionHandler(private val fragment: PhoneNumberFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(fragment.requireActivity())
            fragment.binding.activityLoginPhoneNumberEditText.clearFocus()
            // Returns true to consume Done; any other action returns false, so default handling
            // continues.
            return true
        }
        return false
    }
}
