/*
 * Handles the keyboard action for the promo input: on done it hides the soft keyboard if the input
 * method is active, clears focus and returns true to consume the action, while any other action
 * returns false so the default handling runs.
 */
package app.promo

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class PromoEditorActionListener(val fragment: AddPromoBottomSheet) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = fragment.binding.promoText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
            }
            fragment.binding.promoText.clearFocus()
            return true
        }
        return false
    }
}
