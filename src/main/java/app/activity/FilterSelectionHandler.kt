/*
 * Handles a chosen date filter on ActivityFragment by setting its dateRange and reloading the ride
 * list from the first page. The custom choice opens a Material date range picker and changes state
 * only once the user confirms, while preset choices compute the range at once. In both cases
 * pageNumber is reset to 1 and rides is cleared before loadRides, so the first page replaces the
 * old list, and the sort dialog is dismissed afterwards. The handler is itself a function from
 * FilterEvent to Unit, so it can be passed wherever such a callback is expected.
 */
package app.activity

import android.util.Log
import app.filter.DateFilter
import app.filter.FilterEvent
import app.datefilter.DatePickerCancelListener
import app.datefilter.DatePickerDismissListener
import app.map.DateUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.three60.cabioclient.R
import com.valsadex.ui.activity.ActivityFragment
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class FilterSelectionHandler(val activityFragment: ActivityFragment) : (FilterEvent) -> Unit {
    override fun invoke(it: FilterEvent) {
        // Titles are compared with the DateFilter constants, and a title matching none of the
        // presets falls to the else branch, which behaves like showAll.
        if (it.title == DateFilter.chooseCustomDate) {
            // Range picker preselected from yesterday to today
            val materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen)
                .setTitleText("Select dates")
                .setSelection(
                    androidx.core.util.Pair(
                        MaterialDatePicker.todayInUtcMilliseconds()
                                - TimeUnit.DAYS.toMillis(1),
                        MaterialDatePicker.todayInUtcMilliseconds()
                    )
                )
                .build()

            // selection holds the start and end as UTC milliseconds, and the default selection
            // starts one day (86,400,000 ms) before today's UTC midnight.
            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                // The picked range becomes the subtitle and the query range, then the list reloads
                // from page 1.
                val start = DateUtils.getDateTimeFromMillis(selection.first)
                val end = DateUtils.getDateTimeFromMillis(selection.second)
                it.subTitle = DateUtils.formatDateTime(start, "E, dd MMM yyyy") + " - " + DateUtils.formatDateTime(end, "E, dd MMM yyyy")
                // Query dates use yyyy-MM-dd, while the subtitle uses the longer weekday form.
                activityFragment.dateRange = Pair(DateUtils.formatDateTime(start, "yyyy-MM-dd"), DateUtils.formatDateTime(end, "yyyy-MM-dd"))
                // The event itself, now carrying its new subtitle, is kept as emptyStateView.
                activityFragment.emptyStateView = it
                activityFragment.pageNumber = 1
                activityFragment.rides.clear()
                activityFragment.loadRides()
                activityFragment.sortDialog?.dismiss()
            }
            // Cancelling leaves dateRange, pageNumber and the list untouched.
            materialDatePicker.addOnNegativeButtonClickListener {
                materialDatePicker.dismiss()
            }
            materialDatePicker.addOnCancelListener(DatePickerCancelListener(materialDatePicker))
            materialDatePicker.addOnDismissListener(DatePickerDismissListener(materialDatePicker))

            materialDatePicker.show(activityFragment.parentFragmentManager, "Date Picker")
        } else {
            // The today and yesterday presets use the same day as both start and end.
            activityFragment.dateRange = when (it.title) {
                DateFilter.today -> {
                    Pair(
                        DateUtils.currentDate(),
                        DateUtils.currentDate(),
                    )
                }
                DateFilter.yesterday -> {
                    Pair(
                        DateUtils.yesterday(),
                        DateUtils.yesterday(),
                    )
                }
                DateFilter.lastWeek -> {
                    DateUtils.lastWeekRange("yyyy-MM-dd")
                }
                DateFilter.lastMonth -> {
                    DateUtils.lastMonthRange("yyyy-MM-dd")
                }
                DateFilter.showAll -> {
                    // LocalDate.now uses the device's default time zone, and subtracting a year
                    // moves a day that does not exist in that year to the last day of the month.
                    val previousYear = LocalDate.now().minus(1, ChronoUnit.YEARS)
                    val previousYearFormat = DateUtils.format(previousYear, "yyyy-MM-dd")
                    Log.d("date", "getCurrentDate: $previousYearFormat")
                    Pair(
                        previousYearFormat,
                        DateUtils.currentDate(),
                    )
                }
                else -> {
                    val previousYear = LocalDate.now().minus(1, ChronoUnit.YEARS)
                    val previousYearFormat = DateUtils.format(previousYear, "yyyy-MM-dd")
                    Log.d("date", "getCurrentDate: $previousYearFormat")
                    Pair(
                        previousYearFormat,
                        DateUtils.currentDate(),
                    )
                }
            }
            activityFragment.emptyStateView = it
            activityFragment.pageNumber = 1
            activityFragment.rides.clear()
            activityFragment.loadRides()
            activityFragment.sortDialog?.dismiss()
        }
    }
}
