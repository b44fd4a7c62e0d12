/*
 * Keeps the fragment's email property and erase icon in step with the email field. Non-empty text
 * shows the icon and copies the field's full text; empty text hides the icon and resets email.
 * Only onTextChanged does any work.
 */
package app.login.email

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class EmailTextWatcher(private val fragment: EmailAddressFragment) :
    TextWatcher {

  override fun beforeTextChanged(
      charSequence: CharSequence?,
      start: Int,
      count: Int,
      after: Int
  ) {}

  override fun onTextChanged(
      charSequence: CharSequence?,
      start: Int,
      before: Int,
      count: Int
  ) {
    if ((charSequence?.length ?: 0) > 0) {
      fragment.binding.nameEraseImageView.visibility = View.VISIBLE
      fragment.email = fragment.binding.fragmentEmailAddressNameEditText.text.toString()
    } else {
      fragment.email = ""
      fragment.binding.nameEraseImageView.visibility = View.GONE
    }
  }

  override fun afterTextChanged(editable: Editable?) {}
}
