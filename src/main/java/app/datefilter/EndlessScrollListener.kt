package app.datefilter

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requests the next page whenever a scroll leaves the last item on screen, until pageNumber equals
 * the fragment's lastPageNumber.
 */
class EndlessScrollListener(val fragment : RideHistoryFragment):RecyclerView.OnScrollListener(){
    // The last row when the last page was requested; the next page waits until new rows come.
    private var requestedAfter: Any? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // The cast assumes a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        val manager = recyclerView.layoutManager as LinearLayoutManager

        val visibleItemCount = manager.childCount
        val totalItemCount = manager.itemCount
        val pastVisibleItem = manager.findFirstVisibleItemPosition()

        // Example: first visible position 15 with 5 children shown and 20 items gives 15 + 5 >=
        // 20, so the end is reached.
        val endHasBeenReached = (pastVisibleItem + visibleItemCount) >= totalItemCount

        // findFirstVisibleItemPosition returns -1 when no item is laid out, so nothing is fetched
        // then.
        if (endHasBeenReached && pastVisibleItem >=0 && fragment.rides.lastOrNull() !== requestedAfter) {
            // you have reached the bottom of your recycler view
            if(fragment.pageNumber != fragment.lastPageNumber){
                requestedAfter = fragment.rides.lastOrNull()
                // A null pageNumber is left null, and the fetch below still runs.
                if(fragment.pageNumber!=null) {
                    fragment.pageNumber = fragment.pageNumber!! + 1
                }

                Log.d("history", "onScrolled: ${fragment.pageNumber} -- ${fragment.lastPageNumber}")
                fragment.fetchRides()
            }
        }
    }
}
