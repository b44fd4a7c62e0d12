/*
 * Bottom sheet where the user types a promo code and submits it. PromoTextWatcher copies every
 * edit into the promoText field, the Add button sends that text with the where argument through
 * savePromoCodeCoroutine on IO in the view model's scope, and PromoEditorActionListener hides the
 * keyboard on the done key. The outcome comes back through applyPromoCodeResult, which is observed
 * only while the sheet's view lives.
 */
package app.promo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.savePromoCodeCoroutine
import app.observer.ResultObserver
import base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.three60.cabioclient.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.FragmentAddPromoBottomSheetBinding

/**
 * The callback runs when the code was applied or refused (ResultObserver kind 8), before the
 * sheet is dismissed.
 */
class AddPromoBottomSheet(@JvmField val callback: () -> Unit) : BaseBottomSheetFragment() {

    /** The framework's, when it re-creates a shown sheet: the caller's callback is gone, so that sheet closes. */
    constructor() : this({})

    lateinit var binding: FragmentAddPromoBottomSheetBinding
    /**
     * Both fields are lateinit, and accountViewModel is not assigned in this class, so it must be
     * set before onViewCreated or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel
    @JvmField
    var toast: Toast? = null
    /**
     * Read from the "where" argument; if no arguments were set it stays null and is sent as an
     * empty string.
     */
    var where: String? = null
    /**
     * Stays null until the first edit, so pressing Add before typing sends an empty string.
     */
    var promoText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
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
                // Sends the typed code for the city the promotions were listed for.
                accountViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Qualified with this@AddPromoBottomSheet because inside binding.apply the
                    // bare promoText is the input view, not this string field.
                    accountViewModel.savePromoCodeCoroutine(this@AddPromoBottomSheet.promoText.orEmpty(), where.orEmpty())
                }
            }
            promoText.setOnEditorActionListener(PromoEditorActionListener(this@AddPromoBottomSheet))
        }
        accountViewModel.applyPromoCodeResult.observe(viewLifecycleOwner, ResultObserver(8, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object
}
