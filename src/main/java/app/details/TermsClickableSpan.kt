/*
 * Makes the terms part of the text clickable: a tap hides the keyboard, clears focus and notifies
 * the fragment's listener.
 */
package app.details

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util.hideKeyboard
import com.three60.cabioclient.R

class TermsClickableSpan(private val fragment: DetailsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        hideKeyboard(fragment.requireActivity())
        fragment.binding.fragmentDetailsNameEditText.clearFocus()
        fragment.listener.onTermsClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Drawn without underline in the primary color instead of the default link look.
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.PrimaryColor)
    }
}
