package rating

import android.text.Editable
import android.text.TextWatcher
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment

class CommentTextWatcher(private val fragment: RatingRiderAfterDropFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /** The comment sent with the rating is the latest text without surrounding whitespace. */
    override fun afterTextChanged(s: Editable?) {
        fragment.statusMessage = s?.trim().toString()
    }
}
