/*
 * When the comment field reports a back press, this removes the field's focus so editing ends.
 */
package fragments

import com.valsadex.ui.custom_view.CustomEditText

internal class CommentBackPressListener(private val fragment: RideRatingFragment) :
    CustomEditText.OnBackPressListener {
    override fun onBackPress() {
        fragment.binding.fragmentRateYourRideCommentEditView.clearFocus()
    }
}
