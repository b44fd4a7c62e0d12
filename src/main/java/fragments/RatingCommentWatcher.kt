/*
 * Keeps the fragment's comment in step with the comment field after every edit, storing the text
 * with leading and trailing whitespace trimmed.
 */
package fragments

import android.text.Editable
import android.text.TextWatcher

internal class RatingCommentWatcher(private val fragment: RideRatingFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.comment = s?.trim().toString()
    }
}
