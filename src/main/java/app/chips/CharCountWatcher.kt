/*
 * Keeps the chips sheet in step with its text field after each edit. It stores the trimmed text in
 * the fragment's currentText, which the add button submits, and shows the clear button only while
 * that text is non-empty.
 */
package app.chips

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class CharCountWatcher(private val fragment: ChipsBottomSheetFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.currentText = s?.trim().toString()
        fragment.binding.clearText.visibility = if (!fragment.currentText.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Notes show their length, other types show the entered value itself
        fragment.binding.textLimit.text = if (fragment.chipsData?.type == "note") "${fragment.currentText?.length ?: 0} / 200" else "${if (fragment.currentText.isNullOrEmpty()) 0 else fragment.currentText} / 999"
    }
}
