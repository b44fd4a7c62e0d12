/*
 * Submits the code when the keyboard sends Done and the field holds exactly six characters. Done
 * is always reported as handled, even with a shorter code, while every other action returns false.
 */
package app.auth.observers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Handles the "Done" action (IME_ACTION_DONE) from the keyboard.
 */
class PinEditorActionListener(private  val fragment: OtpFragment): TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val currentOtpCode = fragment.binding.fragmentOptCodeView.text
            if (currentOtpCode != null && currentOtpCode.length == 6) {
                fragment.verifyOtp()
            }
            return true
        }
        return false
    }

}
