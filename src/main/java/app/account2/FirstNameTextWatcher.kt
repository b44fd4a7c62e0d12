/*
 * Text watcher that stores the trimmed text of the field into the sheet's email after each edit;
 * the other two hooks do nothing.
 */
package app.account2

import android.text.Editable
import android.text.TextWatcher

class FirstNameTextWatcher(private val sheet: EmailVerificationSheet) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable makes this chain produce the string "null".
        sheet.email = editable?.trim().toString()
    }
}
