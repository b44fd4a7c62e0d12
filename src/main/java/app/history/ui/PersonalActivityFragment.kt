/*
 * Shows a paged list of rides for the "personal" or "adhoc" ride type, loaded through
 * ActivityViewModel.reportActivity with the current page, date range, ride type and offset. The
 * items list is shared by the adapter and HistoryScrollListener. The listener compares page with
 * totalCount and the last row with the last row it paged after, then raises page and calls
 * loadRides. Filter choices, the custom date picker, the two tab views and swipe refresh all reset
 * page to 1 and clear items before loading again. Results arrive through the rideDetailsResult
 * observer registered at the end of onViewCreated.
 */
package app.history.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.datepicker.MaterialDatePicker
import com.three60.cabioclient.R
import com.valsadex.ui.activity.ActivityFragment
import app.activity.ActivityViewModel
import app.activity.PersonalRideAdapter
import base.BaseFragment
import app.filter.DateFilter
import app.filter.DateFilterHandler
import app.filter.FilterEvent
import app.map.DateUtils
import app.datefilter.DatePickerCancelListener
import app.datefilter.DatePickerDismissListener
import layout.binding.PersonalActivityBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * Fragment corresponding to the "personal ride" tab of the activity page.
 */
class PersonalActivityFragment : BaseFragment(), PersonalRideAdapter.OnRideClickListener {
    /**
     * Set in onCreateView, so it may only be touched from onCreateView onward.
     */
    lateinit var binding: PersonalActivityBinding
    @Inject
    lateinit var activityViewModel: ActivityViewModel

    /**
     * Built over the same items instance, so clearing or filling items changes what the adapter
     * shows.
     */
    lateinit var adapter: PersonalRideAdapter
    lateinit var listener: ActivityFragment.Listener
    /**
     * HistoryScrollListener reads this list directly; its last element tells the listener whether
     * new rows have arrived since the last page request.
     */
    @JvmField
    val items = ArrayList<Any>()
    /**
     * Page number sent to reportActivity, reset to 1 on every new query; the scroll listener
     * raises it with page?.plus(1).
     */
    @JvmField
    var page: Int? = 1
    /**
     * The scroll listener stops requesting pages once page equals this value.
     */
    @JvmField
    var totalCount: Int? = DEFAULT_VALUE
    /**
     * Start and end dates sent to reportActivity, replaced by each filter choice or confirmed
     * custom range.
     */
    var dateRange: Pair<String?, String?> = Pair("", "")
    /**
     * Either "personal" or "adhoc", switched by the two tab text views.
     */
    private var rideType = "personal"
    private var filterHelper: DateFilterHandler? = null
    private var selectedFilter: FilterEvent? = null
    /**
     * Sent to reportActivity with each load; swipe refresh puts it back to DEFAULT_VALUE.
     */
    private var offset: Int? = DEFAULT_VALUE
    companion object   {
        const val DEFAULT_VALUE =0
    }
    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ActivityFragment.Listener, otherwise this cast throws
        // while the fragment is being attached.
        listener = context as ActivityFragment.Listener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PersonalActivityBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onItemClick(rideNumber: String) {
        listener.onItemClicked(rideNumber)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Null when no "state" entry is stored; the value is handed to the adapter as it is.
        val state=defaultSharedPreferences.getString("state",null)
         adapter = PersonalRideAdapter(items, this, state)

        binding.fragmentActivityRideRecyclerView.adapter = adapter
        // A custom-date choice opens the picker and returns early, leaving page and items as they
        // are until the picker is confirmed; any other title maps to a date range and reloads at
        // once.
        filterHelper = DateFilterHandler { response ->
            if (response.title == DateFilter.chooseCustomDate) {
                showDatePicker(response)
                return@DateFilterHandler
            } else {
                dateRange =
                    when (response.title) {
                        DateFilter.today -> {
                            Pair(DateUtils.currentDate(), DateUtils.currentDate())
                        }

                        DateFilter.yesterday -> {
                            Pair(DateUtils.yesterday(), DateUtils.yesterday())
                        }

                        DateFilter.lastWeek -> {
                            DateUtils.lastWeekRange("yyyy-MM-dd")
                        }

                        DateFilter.lastMonth -> {
                            DateUtils.lastMonthRange("yyyy-MM-dd")
                        }

                        DateFilter.showAll -> {
                            val formattedStartDate = DateUtils.format(LocalDate.now().minus(1, ChronoUnit.YEARS), "yyyy-MM-dd")
                            Log.d(
                                "date",
                                "getCurrentDate: $formattedStartDate",
                            )
                            val formattedEndDate = DateUtils.currentDate()
                            Pair(formattedStartDate, formattedEndDate)
                        }

                        else -> {
                            val formattedStartDate = DateUtils.format(LocalDate.now().minus(1, ChronoUnit.YEARS), "yyyy-MM-dd")
                            Log.d(
                                "date",
                                "getCurrentDate: $formattedStartDate",
                            )
                            val formattedEndDate = DateUtils.currentDate()
                            Pair(formattedStartDate, formattedEndDate)
                        }
                    }

            }

            selectedFilter = response
            // Page goes back to 1 and rows are cleared before loading, so the new results are not
            // added after rows from the previous query.
            page = 1
            items.clear()

            loadRides()
            filterHelper?.dismiss()

        }
        // First load, with page 1, the initial dateRange and the "personal" type.
        loadRides()
        binding.fragmentActivitySortTextView.setOnClickListener {
            filterHelper?.show(childFragmentManager, "")
        }

        // Selecting a tab resets paging and reloads; the chosen tab then gets the date_bg
        // background with white text, and the other tab loses its background and turns black.
        binding.fragmentActivityDeliveryTextView.setOnClickListener {
            rideType = "personal"
            page = 1
            items.clear()
            loadRides()

            binding.fragmentActivityDeliveryTextView.background=AppCompatResources.getDrawable(requireContext(), R.drawable.date_bg)
            binding.fragmentActivityDeliveryTextView.setTextColor(resources.getColor(R.color.white))
            binding.fragmentActivityRideTextView.background=null
            binding.fragmentActivityRideTextView.setTextColor(resources.getColor(R.color.black))
        }
        binding.fragmentActivityRideTextView.setOnClickListener {
            rideType = "adhoc"
            page = 1
            items.clear()
            loadRides()

            binding.fragmentActivityRideTextView.background=AppCompatResources.getDrawable(requireContext(), R.drawable.date_bg)
            binding.fragmentActivityRideTextView.setTextColor(resources.getColor(R.color.white))
             binding.fragmentActivityDeliveryTextView.background=null
            binding.fragmentActivityDeliveryTextView.setTextColor(resources.getColor(R.color.black))
        }

        // The listener keeps a reference to this fragment and calls loadRides after raising page.
        binding.fragmentActivityRideRecyclerView.addOnScrollListener(HistoryScrollListener(this))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once; the refresh restarts at page 1 with offset back to
            // DEFAULT_VALUE.
            binding.swipeRefreshLayout.isRefreshing = false
            page = 1
            offset= DEFAULT_VALUE
            items.clear()
            // Dismiss runs only while the filter sheet is added.
            filterHelper?.takeIf { it.isAdded }?.dismiss()
            loadRides()
        }

        // Bound to viewLifecycleOwner, so the observer stops with the view rather than with the
        // fragment.
        activityViewModel.rideDetailsResult.observe(viewLifecycleOwner, app.callbacks.CallbackDispatcher(13, this))


    }

    private fun showDatePicker(response: FilterEvent) {
        // The range picker opens with a preset selection running from the start of this month to
        // today, both in UTC milliseconds.
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen)
            .setTitleText("Select dates")
            .setSelection(androidx.core.util.Pair(MaterialDatePicker.thisMonthInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds()))
            .build()
        picker.addOnPositiveButtonClickListener { selection ->
            val start = DateUtils.getDateTimeFromMillis(selection.first)
            val end = DateUtils.getDateTimeFromMillis(selection.second)
            // Both ends are formatted as "E, dd MMM yyyy" and joined with " - ", while the query
            // range below uses yyyy-MM-dd.
            response.subTitle = DateUtils.formatDateTime(start, "E, dd MMM yyyy") + " - " + DateUtils.formatDateTime(end, "E, dd MMM yyyy")
            dateRange = Pair(DateUtils.formatDateTime(start, "yyyy-MM-dd"), DateUtils.formatDateTime(end, "yyyy-MM-dd"))
            selectedFilter = response
            page = 1
            items.clear()
            loadRides()
            filterHelper?.dismiss()
        }

        // Cancel only dismisses the picker; dateRange and the list stay unchanged.
        picker.addOnNegativeButtonClickListener { picker.dismiss() }
        picker.addOnCancelListener(DatePickerCancelListener(picker))
        picker.addOnDismissListener(DatePickerDismissListener(picker))

        // Shown through parentFragmentManager, while the filter sheet uses childFragmentManager.
        picker.show(parentFragmentManager, "Date Picker")
    }

    /**
     * Public because HistoryScrollListener calls it after raising page; every caller sets page,
     * dateRange and rideType before calling it.
     */
    fun loadRides() = activityViewModel.reportActivity(page,dateRange.first, dateRange.second,rideType,offset)
}
