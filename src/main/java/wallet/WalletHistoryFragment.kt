/*
 * Shows one business account's wallet history and loads it page by page. The account comes from
 * the fragment's arguments, and the first page is requested in onViewCreated.
 * HistoryScrollListener asks for later pages by reading and advancing currentPage, lastPage and
 * historyItems, which the status observer keeps up to date. Each new page is appended to
 * historyItems, and the adapter is refilled from that full list.
 */
package wallet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.graphql.GetBusinessAccountsQuery
import app.graphql.GetBusinessWalletHistoriesQuery
import app.observer.TaskStatus
import base.BaseFragment
import com.three60.cabioclient.R
import layout.binding.WalletHistoryBinding
import wallet.tabs.WalletViewModel

class WalletHistoryFragment():BaseFragment(){

    constructor(account: GetBusinessAccountsQuery.BusinessAccount?) : this() {
        arguments = Bundle().apply {
            // businessId is stored only when present, so the getter can tell a missing id from
            // zero by checking for the key.
            account?.businessId?.let { putInt("businessId", it) }
            putString("businessName", account?.businessName)
        }
    }

    /** The account whose history this shows, kept in the arguments so that a re-created screen shows it again. */
    val account: GetBusinessAccountsQuery.BusinessAccount?
        get() = arguments?.let {
            // Rebuilt from the arguments on each access; without arguments the account is null.
            GetBusinessAccountsQuery.BusinessAccount(
                if (it.containsKey("businessId")) it.getInt("businessId") else null, it.getString("businessName"), null)
        }



    lateinit var binding: WalletHistoryBinding
    lateinit var  walletViewModel:WalletViewModel
    @JvmField
    val historyAdapter = WalletHistoryAdapter()
    @JvmField
    var currentPage: Int? = 1
    @JvmField
    var lastPage: Int? = 0
    @JvmField
    val  historyItems = ArrayList<GetBusinessWalletHistoriesQuery.History?>()

    /** The last result already added to historyItems, so the same result is not added twice. */
    private var handledResult: Any? = null




    companion object{



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?


    ): View? {

        val layout = layoutInflater.inflate(R.layout.fragment_business_account_history,container,false)
        binding = WalletHistoryBinding.bind(layout)
        return layout

    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {





        binding.businessAccountTitle.text = account?.businessName
        binding.walletHistoryView.adapter = historyAdapter
        val page = currentPage
        val businessId = account?.businessId
        // Set before loading because the load call is passed only the page number.
        walletViewModel.businessId = businessId
        walletViewModel.loadBusinessWalletHistory(page)



        binding.noData.iconView.setImageResource(R.drawable.no_wallet_history)
        (binding.noData.textView as android.widget.TextView).text = getString(R.string.noHistoryYet)
        (binding.noData.descriptionView as android.widget.TextView).text =  getString(R.string.noWalletHistory)

        binding.backIcon.setOnClickListener {

            requireActivity().onBackPressed()

        }

        binding.walletHistoryView.addOnScrollListener(HistoryScrollListener(this))







        walletViewModel.businessWalletHistoryStatus.observe(
            viewLifecycleOwner,


            Observer {

                when(it){




                    is TaskStatus.Success->{


                        // Compared by identity, so a Success value delivered again, as LiveData
                        // does for a re-created view, is skipped, while a new result is still
                        // handled.
                        if (it === handledResult) return@Observer
                        handledResult = it

                        val pagination =  it.data

                        // If the returned page equals the page count, the list is complete. For
                        // example, with 3 pages the responses for pages 1 and 2 record lastPage 3
                        // and the page number, and the response for page 3 sets currentPage to
                        // null.
                        if (pagination?.currentPage ==pagination?.pages){

                            currentPage = null

                        }else{

                            Log.d("pagination", "currentPage: "+pagination?.currentPage)
                            lastPage =    pagination?.pages
                            currentPage = pagination?.currentPage

                        }

                        val items = pagination?.history

                        binding.apply {

                            // An empty or null page shows the no-data view but keeps rows already
                            // loaded.
                            if (items?.isNotEmpty()==true){

                                    historyItems.addAll(items)

                                    noData.rootLayout.isVisible = false
                                    historyAdapter.items.clear()
                                    historyAdapter.items.addAll(historyItems)
                                    historyAdapter.notifyDataSetChanged()

                                }else{

                                    noData.rootLayout.isVisible = true

                                }

                        }

                    }

                    else->{


                    }



                }


            }



        )





    }
    }
