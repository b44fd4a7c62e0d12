package app.notification2

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsadex.ui.message.MessageFragment

class HistoryScrollListener(private val fragment: MessageFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Request the next page once the list is scrolled to its last item
        if (layoutManager.R0() == fragment.notifications.lastIndex) {
            // A new page is requested only while pendingPage differs from currentPage.
            if (fragment.currentPage != fragment.pendingPage) {
                if (fragment.pendingPage != fragment.currentPage) {
                    // A null pendingPage stays null, and fetchNotifications then receives null.
                    fragment.pendingPage = fragment.pendingPage?.plus(1)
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
