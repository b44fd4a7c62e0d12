package app.activity

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsadex.ui.activity.ActivityFragment

class ScrollHistoryListener (val activityFragment: ActivityFragment) : RecyclerView.OnScrollListener(){
    // The last row when the last page was requested; the next page waits until new rows come.
    private var requestedAfter: Any? = null
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The next page loads only when the last visible position equals the last index of rides and pageNumber has not
        // yet reached pageOffset.
        if (layoutManager.findLastVisibleItemPosition() == activityFragment.rides.lastIndex && activityFragment.pageOffset != activityFragment.pageNumber) {

            if (activityFragment.pageNumber != activityFragment.pageOffset && activityFragment.rides.lastOrNull() !== requestedAfter) {
                requestedAfter = activityFragment.rides.lastOrNull()

                // A null pageNumber stays null here, because inc() is skipped.
                activityFragment.pageNumber = activityFragment.pageNumber?.inc()

                Log.d("history", "onScrolled: ${activityFragment.pageNumber} -- ${activityFragment.pageOffset}")

                activityFragment.loadRides()
            }
        }
    }
}
