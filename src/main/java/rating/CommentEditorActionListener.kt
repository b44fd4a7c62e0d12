package rating

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment

class CommentEditorActionListener(private val fragment: RatingRiderAfterDropFragment) :
    TextView.OnEditorActionListener {
    /** Done hides the keyboard and drops focus from the comment; other actions keep their default. */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        hideKeyboard(fragment.requireActivity())
        fragment.binding.fragmentRateYourRideCommentEditView.clearFocus()
        return true
    }
}
