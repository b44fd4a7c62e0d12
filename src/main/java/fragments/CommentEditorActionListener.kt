/*
 * On the done action, this hides the keyboard, clears the comment field's focus and reports the
 * event as consumed; any other action returns false so default handling runs.
 */
package fragments

import android.view.KeyEvent
import android.widget.TextView
import app.util.hideKeyboard

internal class CommentEditorActionListener(private val fragment: RideRatingFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 6 is the IME "done" action
        return if (actionId == 6) {
            hideKeyboard(fragment.requireActivity())
            fragment.binding.fragmentRateYourRideCommentEditView.clearFocus()
            true
        } else {
            false
        }
    }
}
