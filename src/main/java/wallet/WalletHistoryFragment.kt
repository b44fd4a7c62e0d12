package wallet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.graphql.GetBusinessAccountsQuery
import app.graphql.GetBusinessWalletHistoriesQuery
import app.observer.TaskStatus
import base.BaseFragment
import com.three60.cabioclient.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.WalletHistoryBinding
import wallet.tabs.BusinessWalletHistoryFetcher
import wallet.tabs.WalletViewModel

/**
 * The account may be null, in which case the title and businessId are null too.
 */
class WalletHistoryFragment(
    val account: GetBusinessAccountsQuery.BusinessAccount?
):BaseFragment(){



    lateinit var binding: WalletHistoryBinding
    lateinit var  walletViewModel:WalletViewModel
    val historyAdapter = WalletHistoryAdapter()
    /**
     * Set to null once a page reports currentPage equal to lastPage. HistoryScrollListener reads
     * and advances these two fields.
     */
    var currentPage: Int? = 1
    var lastPage: Int? = 0
    /**
     * Collects every page received so far. The adapter's list is rebuilt from it.
     */
    val  historyItems = ArrayList<GetBusinessWalletHistoriesQuery.History?>()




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
        // The values are copied before launch, so the coroutine uses the page and id as they are
        // at this moment.
        val page = currentPage
        val businessId = account?.businessId
        walletViewModel.viewModelScope.launch(
            Dispatchers.IO


        ){

            BusinessWalletHistoryFetcher(walletViewModel,page,businessId)

        }



        binding.noData.iconView.setImageResource(R.drawable.no_wallet_history)
        binding.noData.textView.text = G(R.string.noHistoryYet)
        binding.noData.descriptionView.text =  G(R.string.noWalletHistory)

        binding.backIcon.setOnClickListener {

            requireActivity().onBackPressed()

        }

        // The listener keeps this fragment so it can read and advance the paging fields.
        binding.walletHistoryView.h(HistoryScrollListener(this))







        walletViewModel.h.observe(
            viewLifecycleOwner,


            Observer {

                when(it){




                    is TaskStatus.Success->{


                        val pagination =  it.data.pagination

                        // If pagination is null, both sides are null and compare equal, so it also
                        // counts as the last page.
                        if (pagination?.currentPage ==pagination?.lastPage){

                            currentPage = null

                        }else{

                            Log.d("pagination", "currentPage: "+pagination?.currentPage)
                            lastPage =    pagination?.lastPage
                            currentPage = pagination?.currentPage

                        }

                        val items = it.data.history

                        binding.apply {

                            if (items?.isNotEmpty()==true){

                                    historyItems.addAll(items)

                                    noData.root.isVisible = false
                                    // The adapter list is cleared and refilled from historyItems,
                                    // so it always shows all pages in order.
                                    historyAdapter.items.clear()
                                    historyAdapter.items.addAll(historyItems)
                                    historyAdapter.notifyDataSetChanged()

                                }else{

                                    // An empty page shows the empty state but leaves already
                                    // loaded rows in the list.
                                    noData.root.isVisible = true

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
