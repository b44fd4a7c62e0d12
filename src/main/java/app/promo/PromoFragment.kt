/*
 * Screen listing the user's promotions for a stored city. onCreate reads whereAmI from
 * preferences, and onViewCreated starts fetchMyPromos, fills the empty-state view, attaches the
 * adapter and observes promosResult. The add button opens AddPromoBottomSheet with the city as its
 * "where" argument and a PromoFetchAction, so the list is fetched again once the sheet reports a
 * result.
 */
package app.promo

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.fetchMyPromos
import app.callbacks.CallbackDispatcher
import base.BaseFragment
import com.three60.cabioclient.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.FragmentPromoBinding

class PromoFragment : BaseFragment() {

    lateinit var binding: FragmentPromoBinding
    lateinit var accountViewModel: AccountViewModel
    lateinit var sharedPreferences: SharedPreferences
    var whereAmI: String? = null
    val adapter by lazy { PromoAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sharedPreferences is lateinit and not assigned here, so it must be set before onCreate;
        // "kathmandu" is used when no city was stored.
        whereAmI = sharedPreferences.getString("whereAmI", "kathmandu")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Runs on IO in the view model's scope, so it is not tied to this view; results arrive
        // through promosResult.
        accountViewModel.viewModelScope.launch(Dispatchers.IO) { accountViewModel.fetchMyPromos(whereAmI!!) }
        // The casts below assume textView and descriptionView are TextViews; any other view type
        // throws ClassCastException.
        binding.promoNoDataAvailableView.apply {
            iconView.setImageResource(R.drawable.no_promotion_history)
            (textView as TextView).text = getString(R.string.noPromotionYet)
            (descriptionView as TextView).text = getString(R.string.noPromotionHistory)
        }
        // First access here creates the lazy adapter.
        binding.promoView.adapter = adapter
        binding.addApplyPromo.setOnClickListener {
            val sheet = AddPromoBottomSheet(PromoFetchAction(this))
            sheet.arguments = Bundle().apply { putString("where", whereAmI) }
            sheet.show(childFragmentManager, null)
        }
        // Tapping the background hides the soft keyboard using the root view's window token.
        binding.root.setOnClickListener {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        accountViewModel.promosResult.observe(viewLifecycleOwner, CallbackDispatcher(8, this))
    }

    companion object
}
