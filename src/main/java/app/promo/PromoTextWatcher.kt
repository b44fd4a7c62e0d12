/*
 * Copies the sheet's text into its promoText field after every edit, so the Add button reads the
 * latest code; the other two callbacks do nothing.
 */
package app.promo

import android.text.Editable
import android.text.TextWatcher

class PromoTextWatcher(val fragment: AddPromoBottomSheet) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.promoText = s.toString()
    }
}
