package app.history.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds one to page and reloads whenever the list is scrolled to its end, until page equals the
 * fragment's totalCount.
 */
class HistoryScrollListener(val fragment: PersonalActivityFragment) : RecyclerView.OnScrollListener() {
    // The last row when the last page was requested; the next page waits until new rows come.
    private var requestedAfter: Any? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Runs on every scroll callback; a page is requested once per new last row while page
        // differs from totalCount, and a negative first position is skipped.
        if (firstVisibleItemPosition + visibleItemCount >= totalItemCount && firstVisibleItemPosition >= 0) {
            // Requests the next page until the last known page has been reached
            if (fragment.page != fragment.totalCount && fragment.items.lastOrNull() !== requestedAfter) {
                requestedAfter = fragment.items.lastOrNull()
                // A null page stays null instead of advancing.
                fragment.page = fragment.page?.plus(1)
                Log.d("history", "onScrolled: " + fragment.page +" -- "+fragment.totalCount)
                fragment.loadRides()
            }
        }
    }


}
