package app.wallet

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WalletScrollListener(private val fragment: PersonalWalletFragment) : RecyclerView.OnScrollListener() {
    // The last row when the last page was requested; the next page waits until new rows come.
    private var requestedAfter: Any? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Throws ClassCastException unless the list uses a LinearLayoutManager.
        val currentItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Requests the next history page once the last loaded item is visible
        if (currentItem == fragment.historyItems.lastIndex)
        {
            // Pages load only while previousPage differs from currentPage. Once they match,
            // reaching the end requests nothing.
            if (fragment.previousPage != fragment.currentPage)
            {
                if (fragment.currentPage != fragment.previousPage && fragment.historyItems.lastOrNull() !== requestedAfter)
                {
                    requestedAfter = fragment.historyItems.lastOrNull()
                    // A null page stays null. Otherwise 1 becomes 2.
                    fragment.currentPage = fragment.currentPage?.plus(1)
                    Log.d("history", "onScrolled: ${fragment.currentPage} -- ${fragment.previousPage}")
                    fragment.walletViewModel.loadPage(
                        fragment.currentPage
                    )
                }
            }
        }
    }
}
