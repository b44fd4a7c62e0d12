/*
 * Keeps the confirm button's selected state in step with the name field. The button is selected
 * only when the new text is non-empty, the trimmed name is non-blank and the address value text is
 * non-empty; typing only spaces, for example, leaves it unselected.
 */
package app.location2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

internal class LocationTextWatcher(
  val fragment: AddLocationFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    fragment.binding.fragmentAddLocationButton.isSelected = s != null
        && s.isNotEmpty() && !TextUtils.isEmpty(fragment.binding.fragmentAddLocationNameEditText.text.toString().trim())
        && !fragment.binding.fragmentAddLocationAddressValueTextView.text.isNullOrEmpty()
  }

  override fun afterTextChanged(s: Editable?) {}
}
