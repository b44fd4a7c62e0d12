/*
 * Handles the keyboard's Done action on the email field by hiding the keyboard and clearing focus,
 * then returns true to consume the action; any other action returns false, so default handling
 * applies.
 */
package businessaccounts

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

class EditorActionHandler(
  val fragment: AddBusinessAccountFragment
): TextView.OnEditorActionListener {

  override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE) {
      hideKeyboard(fragment.requireActivity())
      fragment.binding.businessEmailText.clearFocus()
      true
    } else {
      false
    }
  }
}
