/*
 * Inflates the terms page and makes the back image pop the back stack. Once the view exists, it
 * subscribes CallbackDispatcher kind 7 to termsAndConditionsResult and launches
 * fetchTermsAndConditions in the view model's scope.
 */
package app.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.fetchTermsAndConditions
import app.callbacks.CallbackDispatcher
import base.BaseFragment
import kotlinx.coroutines.launch
import layout.binding.TermsAndConditionsBinding

/**
 * The terms page opened from the sign-up name screen: GetTermsAndConditions, shown by
 * app.callbacks.CallbackDispatcher kind 7.
 */
class TermsAndConditionsFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var binding: TermsAndConditionsBinding

    @JvmField
    var termsAndConditions: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        binding.backImageView.setOnClickListener { parentFragmentManager.popBackStack() }
        // Bound to viewLifecycleOwner, so the dispatcher stops receiving once the view is
        // destroyed.
        accountViewModel.termsAndConditionsResult.observe(viewLifecycleOwner, CallbackDispatcher(7, this))
        // The fetch runs in viewModelScope, so it is not cancelled with the view and ends only
        // when the view model is cleared.
        accountViewModel.viewModelScope.launch { accountViewModel.fetchTermsAndConditions() }
    }

    companion object
}
