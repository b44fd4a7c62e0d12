/*
 * Handles the name field's keyboard action. On Done it hides the keyboard, clears the field's
 * focus and consumes the event. Every other action returns false, so default handling proceeds.
 */
package app.location2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.util.hideKeyboard

internal class EditorActionListener(
  val fragment: AddLocationFragment
) : OnEditorActionListener {
  override fun onEditorAction(
    v: TextView?,
    actionId: Int,
    event: KeyEvent?
  ): Boolean = when (actionId) {
    EditorInfo.IME_ACTION_DONE -> {
      hideKeyboard(fragment.requireActivity())
      fragment.binding.fragmentAddLocationNameEditText.clearFocus()

      true
    }
    else -> false
  }
}
