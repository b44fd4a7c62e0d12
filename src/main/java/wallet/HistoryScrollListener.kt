package wallet

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class HistoryScrollListener(

    val fragment: WalletHistoryFragment
): RecyclerView.OnScrollListener(){

    // Item count at the moment the last page request was sent
    private var requestedAtCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws unless the RecyclerView uses a LinearLayoutManager or a subclass of it.
        val layoutManager =  recyclerView.layoutManager as LinearLayoutManager
        // Request the next page once the end of the loaded history is reached
        if(layoutManager.findLastVisibleItemPosition()==fragment.historyItems.lastIndex){

            if (fragment.lastPage!=fragment.currentPage){

                // A null currentPage means the last page has come.
                if (fragment.currentPage!=fragment.lastPage && fragment.currentPage != null && fragment.historyItems.size != requestedAtCount){
                    requestedAtCount = fragment.historyItems.size

                    // If currentPage is null, it stays null, because plus is skipped by ?.
                    val nextPage = fragment.currentPage
                    fragment.currentPage =   nextPage?.plus(
                        1

                    )

                    Log.d("history", "onScrolled: "+fragment.currentPage+" -- "+fragment.lastPage)

                    fragment.walletViewModel.loadBusinessWalletHistory(fragment.currentPage)
                }



            }

        }

    }



}
