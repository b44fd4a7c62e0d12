/*
 * Shows the user's business accounts in a list and reports account choices and visibility changes
 * to the host activity. Accounts are loaded each time the fragment resumes. The status observer
 * then tells the host whether any accounts exist, stores their summed balance in the wallet view
 * model and replaces the adapter's rows. The host must implement Listener, because onAttach casts
 * it. walletViewModel must be set before onViewCreated and onResume run, as both use it.
 */
package wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.booking.RideViewModel
import app.graphql.GetBusinessAccountsQuery
import app.observer.TaskStatus
import base.BaseFragment
import com.three60.cabioclient.R
import layout.binding.BusinessWalletBinding
import payment.PaymentOptionViewModel
import wallet.tabs.WalletViewModel

class BusinessWalletFragment :BaseFragment() {

    lateinit var walletViewModel: WalletViewModel
    lateinit var binding: BusinessWalletBinding
    val accountsViewModel : PaymentOptionViewModel by activityViewModels()
    val historyViewModel : RideViewModel by activityViewModels()
    val accountsAdapter by lazy {  BusinessAccountsAdapter() }

    lateinit var listener: Listener

    interface Listener {

        fun onVisibilityChanged(
            isVisible: Boolean
        )

        fun onAccountSelected(
            account: GetBusinessAccountsQuery.BusinessAccount?
        )

    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement Listener.
        listener = context as Listener
    }





    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

     val layout = layoutInflater.inflate(
         R.layout.fragment_business_wallet,null,false)

        binding = BusinessWalletBinding.bind(layout)
        return layout

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded whenever the fragment becomes visible
        // again, not only on first display.
        walletViewModel.loadBusinessAccounts()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        binding.apply {


            accountsView.adapter = accountsAdapter

            binding.noData.iconView.setImageResource(R.drawable.no_wallet_history)
            (binding.noData.textView as android.widget.TextView).text = getString(R.string.noBusinessHistoryYet)
            (binding.noData.descriptionView as android.widget.TextView).text =  getString(R.string.noBusinessWalletHistory)
            accountsAdapter.onItemClickListener = {

                listener.onAccountSelected(it)

            }

            buttonAdd.setOnClickListener {

                // Leaves this screen by popping the parent fragment manager's back stack.
                parentFragmentManager.popBackStack()
            }

            // One RefreshHandler serves the swipe gesture and another observes
            // historyViewModel.enabled; both are given this fragment.
            swipeRefreshLayout.setOnRefreshListener (

                RefreshHandler(
                    fragment = this@BusinessWalletFragment

                )
            )

            historyViewModel.enabled.observe(
                viewLifecycleOwner,RefreshHandler(
                    fragment = this@BusinessWalletFragment
                )


            )

        }





        // The same accounts join the booking's payment options.
        walletViewModel.businessAccounts.observe(viewLifecycleOwner, app.observer.ResultObserver(22, this))
        walletViewModel.businessAccountsStatus.observe(
            viewLifecycleOwner,Observer{


                when(it){


                    is TaskStatus.Success->{
                        binding.apply {

                            // The host is told true only when the list has at least one account;
                            // null and empty both count as none.
                            listener.onVisibilityChanged(!it.data.isNullOrEmpty())
                            if (!it.data.isNullOrEmpty()){
                                // Null accounts or null balances count as zero, so balances 100.0,
                                // null and 50.5 sum to 150.5.
                                walletViewModel.balance =
                                    it.data.sumOf {
                                            accountItem->
                                        accountItem?.balance?: DEFAULT_VALUE.toDouble()
                                    }.toDouble()


                                // Rows are replaced only when data is present. On an empty or null
                                // result the old rows stay and the no-data view is shown.
                                accountsAdapter.items.clear()
                                accountsAdapter.items.addAll(it.data)
                                accountsAdapter.notifyDataSetChanged()
                            }
                            noData.rootLayout.isVisible = it.data.isNullOrEmpty()


                        }
                    }



                    else->{}



                }


            }


        )







    }


}
