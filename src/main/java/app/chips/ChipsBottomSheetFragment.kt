/*
 * Shows a bottom sheet where the user edits one value described by the ChipsData found in its
 * arguments, then hands the trimmed entry to onSubmit and closes when the add button is tapped.
 * CharCountWatcher keeps currentText and the counter label current, and EditorDoneListener hides
 * the keyboard on Done. A "note" allows 200 characters, while other types allow 3.
 */
package app.chips

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import base.BaseBottomSheetFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.FragmentChipsBottomSheetBinding

class ChipsBottomSheetFragment(
    private val onSubmit: (String) -> Unit
) : BaseBottomSheetFragment() {

    /** The framework's, when it re-creates a shown sheet: the caller's onSubmit is gone, so that sheet closes. */
    constructor() : this({})

    lateinit var binding: FragmentChipsBottomSheetBinding
    var chipsData: ChipsData? = null
    var currentText: String? = null

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, meaning no flags.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        arguments?.let {
            // The arguments must hold a ChipsData under "data"; if that entry is missing, the cast
            // throws.
            chipsData = it.getSerializable("data") as ChipsData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChipsBottomSheetBinding.bind(layoutInflater.inflate(R.layout.fragment_chips_bottom_sheet, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            text.addTextChangedListener(CharCountWatcher(this@ChipsBottomSheetFragment))
            text.setOnEditorActionListener(EditorDoneListener(this@ChipsBottomSheetFragment))
            // Clearing the field runs CharCountWatcher, which resets currentText and hides this
            // button.
            clearText.setOnClickListener { text.text = null }
            buttonAdd.setOnClickListener {
                onSubmit.invoke(currentText ?: "")
                dismiss()
            }
            buttonAdd.text = chipsData?.buttonText
            textLimit.text = if (chipsData?.type == "note") "0 / 200" else "0 / 999"
            // Three characters cap a non-note value at 999, which matches the counter's "/ 999".
            text.filters = arrayOf(InputFilter.LengthFilter(if (chipsData?.type == "note") 200 else 3))
            text.inputType = if (chipsData?.type == "tip") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            // The watcher was added first, so this preset value updates currentText, the counter
            // and the clear button, replacing the "0" labels set above.
            text.setText(chipsData?.value)
            // The length filter can cut a long preset value, leaving the text shorter than
            // value.length; setSelection would then throw, and the catch ignores that.
            try {
                text.setSelection(chipsData?.value?.length ?: 0)
            } catch (_: java.lang.Exception) {
            }
            title.text = chipsData?.title
            text.hint = chipsData?.hint
            description.text = chipsData?.description
        }
    }


}
