package app.promo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.account.AccountViewModel
import base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.three60.cabioclient.R
import layout.binding.FragmentAddPromoBottomSheetBinding

/**
 * The callback runs after the sheet is dismissed, both from the add button and whenever
 * promoStatus emits.
 */
class AddPromoBottomSheet(val callback: () -> Unit) : BaseBottomSheetFragment() {

    lateinit var binding: FragmentAddPromoBottomSheetBinding
    lateinit var accountViewModel: AccountViewModel
    var toast: Toast? = null
    var where: String? = null
    /**
     * Holds the latest field text written by PromoTextWatcher; stays null until the first edit.
     */
    var promoText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The "where" argument is set by PromoFragment; it is null when no arguments were
        // supplied.
        super.onCreate(savedInstanceState)
        where = arguments?.getString("where")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddPromoBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        binding.apply {
            promoText.addTextChangedListener(PromoTextWatcher(this@AddPromoBottomSheet))
            buttonAdd.setOnClickListener {
                // Dismiss comes before the callback, so the caller's refresh starts with the sheet
                // already closing.
                dismiss()
                callback.invoke()
            }
            promoText.setOnEditorActionListener(PromoEditorActionListener(this@AddPromoBottomSheet))
        }
        // Each emission closes the sheet, shows a toast and notifies the caller.
        accountViewModel.promoStatus.observe(viewLifecycleOwner) {
            dismiss()
            Toast.makeText(context, "Promo Added Successfully", Toast.LENGTH_SHORT).show()
            callback.invoke()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object
}
