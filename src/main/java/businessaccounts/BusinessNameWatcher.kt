/*
 * Copies the name field into AddBusinessAccountFragment.businessName after each edit, trimmed, so
 * a name made only of spaces is stored empty and rejected on register.
 */
package businessaccounts

import android.text.Editable
import android.text.TextWatcher

class BusinessNameWatcher(
  val fragment: AddBusinessAccountFragment
): TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    fragment.businessName = editable?.trim().toString()
  }

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
