/*
 * Keeps the erase icon and the next button in step with the name field: only a non-blank trimmed
 * name shows the icon and selects the button, which DetailsFragment treats as enabled.
 */
package app.details

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class NameTextWatcher(private val fragment: DetailsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field from the binding rather than s; whitespace-only input counts as empty.
        if(!TextUtils.isEmpty(fragment.binding.fragmentDetailsNameEditText.text.toString().trim())){
            fragment.binding.fragmentDetailsNameEraseImageView.visibility = View.VISIBLE
            fragment.binding.fragmentDetailsNextButton.isSelected = true
        }else{
            fragment.binding.fragmentDetailsNextButton.isSelected = false
            fragment.binding.fragmentDetailsNameEraseImageView.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
