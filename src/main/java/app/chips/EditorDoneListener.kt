/*
 * Handles the keyboard's Done action in the chips sheet's field by hiding the soft keyboard and
 * dropping focus, without submitting anything.
 */
package app.chips

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class EditorDoneListener(private val fragment: ChipsBottomSheetFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_DONE) {
            with(fragment.binding.text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                if (isActive) {
                    hideSoftInputFromWindow(fragment.view?.windowToken, ChipsBottomSheetFragment.DEFAULT_FLAG)
                }
            }
            fragment.binding.text.clearFocus()
            // Returning true consumes Done; other actions return false so that their default
            // handling runs.
            return true
        }
        return false
    }

}
