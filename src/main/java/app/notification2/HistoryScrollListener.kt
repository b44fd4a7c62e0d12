package app.notification2

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsadex.ui.message.MessageFragment

class HistoryScrollListener(private val fragment: MessageFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Request the next page once the list is scrolled to its last item
        if (layoutManager.findLastVisibleItemPosition() == fragment.notifications.lastIndex) {
            // The next page is requested once the current one has landed, while pages remain.
            if (fragment.currentPage == fragment.pendingPage) {
                if ((fragment.currentPage ?: 0) < (fragment.totalPages ?: 0)) {
                    fragment.pendingPage = fragment.currentPage?.plus(1)
                    Log.d(
                        "history",
                        "onScrolled: ${fragment.pendingPage} -- ${fragment.currentPage}"
                    )
                    fragment.messageViewModel.fetchNotifications(fragment.pendingPage)
                }
            }
        }
    }
}
