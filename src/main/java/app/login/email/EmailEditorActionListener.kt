/*
 * Handles the keyboard's Done action on the email field by hiding the keyboard and clearing focus,
 * then returns true to consume the event. Every other action returns false, so the default
 * handling still runs.
 */
package app.login.email

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

internal class EmailEditorActionListener(private val fragment: EmailAddressFragment) :
    TextView.OnEditorActionListener {

  override fun onEditorAction(
      textView: TextView,
      actionId: Int,
      keyEvent: KeyEvent?
  ): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      hideKeyboard(fragment.requireActivity())
      fragment.binding.fragmentEmailAddressNameEditText.clearFocus()
      return true
    }
    return false
  }
}
