/*
 * Resets the ride list when the user switches to a tab whose label names a different ride type.
 * The lowercased tab text becomes rideType, the date range goes back to one year ago through
 * today, and the list is cleared and reloaded from page 1. Reselecting or leaving a tab does
 * nothing.
 */
package app.activity

import android.util.Log
import app.map.DateUtils
import com.google.android.material.tabs.TabLayout
import com.valsadex.ui.activity.ActivityFragment
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class TabSelectionHandler(val activityFragment: ActivityFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {

        // A null tab yields the string "null" here, since toString on null returns it.
        if (activityFragment.rideType != tab?.text.toString().lowercase()) {
            activityFragment.rideType = tab?.text.toString().lowercase()
            activityFragment.emptyStateView = null
            activityFragment.binding.rideTextView.performClick()
            val previousYear = LocalDate.now().minus(1, ChronoUnit.YEARS)
            val previousYearFormat = DateUtils.format(previousYear, "yyyy-MM-dd")
            Log.d("date", "getCurrentDate: $previousYearFormat")
            activityFragment.dateRange = Pair(
                previousYearFormat,
                DateUtils.currentDate(),
            )
            activityFragment.rides.clear()
            activityFragment.rideAdapter.notifyDataSetChanged()
            activityFragment.pageNumber = 1
            activityFragment.loadRides()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
