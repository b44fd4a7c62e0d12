/*
 * Shows the personal wallet: total balance, the payment gateways kept in the stored state
 * preference, and a paged transaction history with swipe refresh. onCreateView looks up each
 * required child and builds FragmentWalletBinding by hand. onViewCreated then attaches the
 * adapters, listeners and LiveData observers. WalletScrollListener reads and changes the page
 * fields and historyItems. walletViewModel is lateinit, so it must be assigned before
 * onViewCreated or the first access throws.
 */
package app.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import layout.binding.FragmentWalletBinding
import layout.binding.NoDataBinding
import app.booking.RideViewModel
import businessaccounts.ActionClickListener
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.three60.cabioclient.R
import com.valsadex.ui.activity.ActivityFragment
import com.valsadex.ui.main.MainContainerActivity
import app.observer.ResultObserver
import payment.PaymentOptionViewModel
import wallet.tabs.WalletViewModel

class PersonalWalletFragment : BaseFragment() {
    companion object
    {
        // Passed to the observer of the shared enabled flag, while the wallet history observer
        // gets 1.
        const val DEFAULT_INDEX = 0
    }

    lateinit var walletViewModel : WalletViewModel
    lateinit var binding: FragmentWalletBinding
    lateinit var listener: ActivityFragment.Listener
    /**
     * These are scoped to the activity, so other fragments of the same activity share them.
     */
    val paymentViewModel by activityViewModels<PaymentOptionViewModel>()
    private val historyViewModel by activityViewModels<RideViewModel>()
    /**
     * Created on first use and held by the fragment, so a recreated view reuses the same adapter
     * and its items.
     */
    private val paymentMethodsAdapter by lazy {
        PaymentMethodsAdapter()
    }
    val historyAdapter by lazy {
        HistoryAdapter()
    }
    @JvmField
    var currentPage : Int? = 1
    @JvmField
    var previousPage : Int? = 0
    /**
     * WalletScrollListener compares this list's last index with the last visible row to detect the
     * end of the list.
     */
    @JvmField
    val historyItems = ArrayList<Any>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActivityFragment.Listener, or this cast throws
        // ClassCastException.
        listener = context as ActivityFragment.Listener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root must be a ConstraintLayout for the cast further
        // down.
        val view = layoutInflater.inflate(R.layout.fragment_personal_wallet, null, false)
        // Each lookup fails at once with a NullPointerException that names the missing resource.
        val main_body = view.findViewById<NestedScrollView>(R.id.mainBody)
            ?: throw missingViewException(view, R.id.mainBody);
        val payment_method_title = view.findViewById<TextView>(R.id.payment_method_title)
            ?: throw missingViewException(view, R.id.payment_method_title);
        val payment_methods_view = view.findViewById<RecyclerView>(R.id.payment_methods_view)
            ?: throw missingViewException(view, R.id.payment_methods_view);
        val payment_methods_view_layout = view.findViewById<ConstraintLayout>(R.id.payment_methods_view_layout)
            ?: throw missingViewException(view, R.id.payment_methods_view_layout);
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            ?: throw missingViewException(view, R.id.swipeRefreshLayout);
        val wallet_add_balance = view.findViewById<TextView>(R.id.wallet_add_balance)
            ?: throw missingViewException(view, R.id.wallet_add_balance);
        val wallet_history_title = view.findViewById<TextView>(R.id.wallet_history_title)
            ?: throw missingViewException(view, R.id.wallet_history_title);
        val wallet_history_view = view.findViewById<RecyclerView>(R.id.wallet_history_view)
            ?: throw missingViewException(view, R.id.wallet_history_view);
        val wallet_history_view_layout = view.findViewById<ConstraintLayout>(R.id.wallet_history_view_layout)
            ?: throw missingViewException(view, R.id.wallet_history_view_layout);
        val no_wallet_history = view.findViewById<View>(R.id.wallet_history_view_no_data_available_view)
            ?: throw missingViewException(view, R.id.wallet_history_view_no_data_available_view);
        val no_wallet_history_bind = NoDataBinding.bind(no_wallet_history);
        val wallet_total_balance = view.findViewById<TextView>(R.id.wallet_total_balance)
            ?: throw missingViewException(view, R.id.wallet_total_balance);
        val wallet_total_balance_title = view.findViewById<TextView>(R.id.wallet_total_balance_title)
            ?: throw missingViewException(view, R.id.wallet_total_balance_title);
        val wallet_view_layout = view.findViewById<ConstraintLayout>(R.id.wallet_view_layout)
            ?: throw missingViewException(view, R.id.wallet_view_layout);
        val data = view as ConstraintLayout;
        binding = FragmentWalletBinding(data, payment_methods_view, swipeRefreshLayout, wallet_add_balance,
            wallet_history_view, wallet_history_view_layout, no_wallet_history_bind, wallet_total_balance)
        return data;
    }

    // Builds the error thrown when a required child view is absent from the layout
    private fun missingViewException(view: View, id: Int): NullPointerException {
        // getResourceName returns the package:type/entry form, so the message ends in id/ and the
        // entry name. It throws Resources.NotFoundException for an id that is not a resource.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.walletHistoryView.adapter = historyAdapter
        // The gateway list is then rebuilt. With no stored state string, Gson returns null and the
        // list stays empty. A payment_gateways value that is not a list is dropped by the safe
        // cast.
        binding.paymentMethodsView.adapter = paymentMethodsAdapter
        // The payment methods are the gateways of the stored system state.
        paymentMethodsAdapter.items.clear()
        (Gson().fromJson((requireActivity() as MainContainerActivity).defaultSharedPreferences.getString("state", null), Map::class.java)
            ?.get("payment_gateways") as? List<LinkedTreeMap<String, Any>>)?.let { paymentMethodsAdapter.items.addAll(it) }
        binding.noDataView.iconView.setImageResource(R.drawable.no_wallet_history)
        (binding.noDataView.textView as TextView).text = getString(R.string.noHistoryYet)
        (binding.noDataView.descriptionView as TextView).text = getString(R.string.noWalletHistory)
        binding.walletAddBalance.setOnClickListener(ActionClickListener(24, this))
        // Scrolling to the last history row can increase currentPage and call
        // walletViewModel.loadPage.
        binding.walletHistoryView.addOnScrollListener(WalletScrollListener(this))
        historyAdapter.onItemClick = {
        }
        binding.swipeRefreshLayout.setOnRefreshListener(WalletRefreshListener(this));
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again each time the view is recreated.
        historyViewModel.enabled.observe(
            viewLifecycleOwner,
            WalletHistoryObserver(this, DEFAULT_INDEX)
        )

        // The selected payment option goes to ResultObserver with code 23 and this fragment.
        paymentViewModel.selectedOption.observe(
            viewLifecycleOwner,
            ResultObserver(23, this)
        )

        // WalletRefreshListener handles both swipe refresh and the wallet balance (walletLiveData).
        walletViewModel.walletLiveData.observe(
            viewLifecycleOwner,
            WalletRefreshListener(this)
        )
        // The same observer class as for the enabled flag, here given index 1 for the wallet
        // history stream.
        walletViewModel.walletHistory.observe(
            viewLifecycleOwner,
            WalletHistoryObserver(this, 1)
        )
    }
}
