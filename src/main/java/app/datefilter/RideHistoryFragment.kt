/*
 * Shows a paged, date-filtered ride history list and forwards ride taps to the host through
 * ActivityFragment.Listener. onCreateView builds ProgressListBinding by hand from required child
 * views. onViewCreated wires a PersonalRideAdapter over the shared rides list, a date filter
 * handler, click handlers and an EndlessScrollListener. Every load goes through fetchRides, which
 * sends the current pageNumber, dateRange, rideType and offset to the view model. A filter choice
 * resets the page to 1 and clears rides before fetching, while scrolling to the end advances
 * pageNumber before fetching.
 */
package app.datefilter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.datepicker.MaterialDatePicker
import com.three60.cabioclient.R
import com.valsadex.ui.activity.ActivityFragment

import app.filter.DateFilter
import app.filter.DateFilterHandler
import app.filter.FilterEvent
import androidx.viewbinding.ViewBindings
import app.observer.ResultObserver
import app.callbacks.CallbackDispatcher

import app.activity.ActivityViewModel
import app.activity.PersonalRideAdapter
import app.map.DateUtils
import base.BaseFragment
import layout.binding.ProgressListBinding
import kotlinx.coroutines.Job

import java.time.LocalDate
import java.time.temporal.ChronoUnit

class RideHistoryFragment:BaseFragment(),PersonalRideAdapter.OnRideClickListener {

    /**
     * Nothing in this class assigns activityViewModel, so it must be set before onViewCreated runs
     * or the first fetchRides throws UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel : ActivityViewModel
    lateinit var binding : ProgressListBinding
    /**
     * Read in onViewCreated for the "state" entry, so it too must be assigned before then.
     */
    lateinit var defaultSharedPreferences : SharedPreferences
    lateinit var adapter: PersonalRideAdapter
    @JvmField
    var selectedFilter : FilterEvent? = null
    @JvmField
    var filterHandler: DateFilterHandler? = null
    lateinit var listener : ActivityFragment.Listener
    @JvmField
    val rides = ArrayList<Any>()
    @JvmField
    var pageNumber : Int? = 1
    @JvmField
    var lastPageNumber : Int?= 0
    @JvmField
    var dateRange: Pair<String?, String?> = Pair("","")
    var rideType : String? ="business"
    /**
     * Sent to reportActivity as bill_id.
     */
    var offset: Int? = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement the listener;
        // onItemClick relies on this field.
        listener = context as ActivityFragment.Listener
    }

    companion object{
        const val DEFAULT_FILTER_INDEX=0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_activity_business, container, false)

        // Looks up a required child view, failing with the id's resource name when it is missing
        fun findRequiredView(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Checked only for presence; the view is not kept in the binding.
        findRequiredView(R.id.fragment_activity_bottom_divider_view)
        val deliveryTextView = findRequiredView(R.id.fragment_activity_delivery_text_view) as TextView
        val noDataIcon = findRequiredView(R.id.fragment_activity_no_data_icon) as ImageView
        val noDataTextView = findRequiredView(R.id.fragment_activity_no_data_text_view1) as TextView
        val personalRideView = findRequiredView(R.id.fragment_activity_personal_ride_view) as ConstraintLayout
        val rideRecyclerView = findRequiredView(R.id.fragment_activity_ride_recycler_view) as RecyclerView
        val rideTextView = findRequiredView(R.id.fragment_activity_ride_text_view) as TextView
        val sortTextView = findRequiredView(R.id.fragment_activity_sort_text_view) as TextView
        findRequiredView(R.id.fragment_tab_details)
        val noDataView = findRequiredView(R.id.no_data_available) as ConstraintLayout
        val swipeRefreshLayout = findRequiredView(R.id.swipeRefreshLayout) as SwipeRefreshLayout

        // Arguments are positional, so their order must match the ProgressListBinding constructor.
        binding = ProgressListBinding(
            view as ConstraintLayout,
            deliveryTextView,
            noDataIcon,
            noDataTextView,
            personalRideView,
            rideRecyclerView,
            rideTextView,
            sortTextView,
            noDataView,
            swipeRefreshLayout
        )
        return binding.root
    }

    override fun onItemClick(rideId: String) {
        listener.onItemClicked(rideId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val stateCode = defaultSharedPreferences.getString("state", null)

        // The adapter must exist before the first fetchRides below, since fetched rows are shown
        // through it.
        adapter = PersonalRideAdapter(rides,this,stateCode)
        binding.recyclerList.adapter = adapter

        // For a custom date the handler only opens a range picker and returns early, so dateRange,
        // pageNumber and rides stay unchanged here; DateRangeSelectionListener receives this
        // fragment and the filter.
        filterHandler = DateFilterHandler { filter ->

            if (filter.title == DateFilter.chooseCustomDate) {

                // Preselects the range from the start of the current month to today, both in UTC
                // milliseconds.
                val datePicker =
                    MaterialDatePicker.Builder.dateRangePicker()
                        .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen)
                        .setTitleText("Select dates")
                        .setSelection(
                            androidx.core.util.Pair(
                                MaterialDatePicker.thisMonthInUtcMilliseconds(),
                                MaterialDatePicker.todayInUtcMilliseconds()
                            )
                        )
                        .build()

                datePicker.addOnPositiveButtonClickListener(DateRangeSelectionListener(this,filter))

                datePicker.addOnNegativeButtonClickListener {
                    datePicker.dismiss()
                }

                datePicker.addOnCancelListener(DatePickerCancelListener(datePicker))
                datePicker.addOnDismissListener(DatePickerDismissListener(datePicker))

                datePicker.show(parentFragmentManager, "Date Picker")
                return@DateFilterHandler
            }

            else {
                // Every other title sets both ends as formatted date strings before the shared
                // reset below runs.
                dateRange = when(filter.title){

                    DateFilter.yesterday->{
                        // Start and end are the same day, so the range covers one day.
                        Pair(
                            DateUtils.yesterday(),
                            DateUtils.yesterday()
                        )
                    }

                    DateFilter.today->{
                        Pair(
                            DateUtils.currentDate(),
                            DateUtils.currentDate()
                        )
                    }

                    DateFilter.lastWeek->{
                        DateUtils.lastWeekRange("yyyy-MM-dd")
                    }

                    DateFilter.lastMonth->{
                        DateUtils.lastMonthRange("yyyy-MM-dd")
                    }

                    // showAll and the else branch build the same range: the day one year before
                    // today, formatted yyyy-MM-dd, through today.
                    DateFilter.showAll -> {

                        val startDateTime : LocalDate = LocalDate.now().minus(1, ChronoUnit.YEARS)
                        val startDate = DateUtils.format(startDateTime,"yyyy-MM-dd")
                        Log.d("date", "getCurrentDate: "+startDate)

                        val endDate = DateUtils.currentDate()

                        Pair(
                            startDate,
                            endDate
                        )
                    }

                    else -> {
                        val startDateTime : LocalDate = LocalDate.now().minus(1, ChronoUnit.YEARS)
                        val startDate = DateUtils.format(startDateTime,"yyyy-MM-dd")
                        Log.d("date", "getCurrentDate: "+startDate)

                        val endDate = DateUtils.currentDate()

                        Pair(
                            startDate,
                            endDate
                        )
                    }
                }
            }

            selectedFilter = filter
            // Page and list are reset before the fetch, so page 1 of the new range is not mixed
            // with rows from the old one.
            pageNumber = 1
            rides.clear()
            fetchRides()
            // The handler dismisses itself only after the new fetch has started.
            filterHandler?.dismiss()
        }

        // Initial load with page 1 and the initial dateRange.
        fetchRides()

        binding.progressView.setOnClickListener {
            filterHandler?.show(parentFragmentManager, Constants.DATE_FILTERS)
        }

        binding.titleText.setOnClickListener {
            Constants.createBillDialog(requireContext(),childFragmentManager).show()
        }

        binding.subtitleText.setOnClickListener {
            // Refetches the current page with the current range, without resetting the page or the
            // list.
            fetchRides()
        }

        binding.recyclerList.addOnScrollListener(EndlessScrollListener(this))

        // A pull to refresh reloads from page 1.
        (binding.bodyView as SwipeRefreshLayout).setOnRefreshListener(CallbackDispatcher(0, this))

        // The observer is tied to the view's lifecycle rather than the fragment's.
        activityViewModel.rideDetailsResult.observe(viewLifecycleOwner, ResultObserver(13, this))
    }

    /**
     * Returns the view model's Job, or null; the scroll listener and the click handlers ignore it.
     */
    fun fetchRides() : Job?{
        return activityViewModel.reportActivity(
            pageNumber = pageNumber,
            start_date = dateRange.first,
            end_date = dateRange.second,
            rideType = rideType,
            bill_id = offset
        )
    }
}
