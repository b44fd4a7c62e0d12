/*
 * Keeps the erase and next buttons in step with the phone field. After each change it shows the
 * erase button for non-blank text and marks the next button selected only for a valid number.
 */
package app.login2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import util.Validation

class PhoneNumberTextWatcher(private val fragment: PhoneNumberFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Blankness is judged on the trimmed field text, but validity on the raw charSequence; for
        // blank text, only the erase button changes.
        if (!TextUtils.isEmpty(
                fragment.binding.activityLoginPhoneNumberEditText.getText().toString().trim()
            )
        ) {
            fragment.binding.activityLoginPhoneNumberEraseImageView.visibility = View.VISIBLE
            fragment.binding.activityLoginNextButton.isSelected =
                Validation.isValidPhoneNumber(charSequence.toString())
        } else {
            fragment.binding.activityLoginPhoneNumberEraseImageView.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

}
