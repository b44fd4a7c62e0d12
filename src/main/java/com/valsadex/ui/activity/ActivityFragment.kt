/*
 * Shows a paged list of the user's rides, split into personal and package rides by two toggle text
 * views and into personal and business accounts by two tabs. onCreateView checks that every
 * required view exists before building the binding, and onViewCreated wires the tabs, toggles,
 * sort dialog, scroll listener, pull-to-refresh and LiveData observers. Every reload here follows
 * one pattern: set pageNumber to 1, clear the shared rides list, then call loadRides, which passes
 * pageNumber, dateRange, rideType and sortOrder to activityViewModel.reportActivity. The host
 * context must implement Listener, which receives item clicks and retries.
 */
package com.valsadex.ui.activity

import app.filter.DateFilterHandler
import app.filter.FilterEvent
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ActivityViewModel
import app.activity.PersonalRideAdapter
import app.booking.BookingViewModel
import app.booking.RideViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBindings
import app.activity.FilterSelectionHandler
import app.activity.ScrollHistoryListener
import app.callbacks.CallbackDispatcher
import com.three60.cabioclient.R
import base.BaseFragment
import layout.binding.FragmentActivityBinding
import layout.binding.NoDataBinding

class ActivityFragment : BaseFragment(), PersonalRideAdapter.OnRideClickListener {
    /**
     * Set in onAttach by casting the host context, so a host that does not implement Listener
     * throws ClassCastException there.
     */
    private lateinit var listener: Listener
    /**
     * Scoped to the host activity through activityViewModels, so other fragments of that activity
     * get the same instance.
     */
    private val rideListViewModel : BookingViewModel by activityViewModels()
    private val refreshViewModel : RideViewModel by activityViewModels()
    lateinit var activityViewModel: ActivityViewModel
    var sortDialog: DateFilterHandler? = null
    var emptyStateView: FilterEvent? = null
    lateinit var binding: FragmentActivityBinding
    lateinit var defaultSharedPreferences: SharedPreferences
    @JvmField
    val rides: ArrayList<Any> = arrayListOf()
    lateinit var rideAdapter: PersonalRideAdapter
    /**
     * Every reload in this class resets this to 1 before calling loadRides.
     */
    var pageNumber: Int? = 1
    @JvmField
    var pageOffset: Int? = 0
    /**
     * Either "personal" or "package", set by the two toggle text views and sent as the ride type
     * argument of reportActivity.
     */
    var rideType: String? = "personal"
    /**
     * Holds the selected tab position; it stays null if the listener receives a null tab.
     */
    private var sortOrder: Int? = 0
    /**
     * first and second are passed as the two date arguments of reportActivity; every reset in this
     * class sets both to empty strings.
     */
    var dateRange: Pair<String?, String?> = Pair("", "")


    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_activity, container, false)

        // Fails with the name of the first required view that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Several views are only checked for presence and not kept, because the binding
        // constructor takes just eight of them.
        ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_bottom_divider_view)
            ?: missingView(R.id.fragment_activity_bottom_divider_view)
        val deliveryTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_delivery_text_view) as TextView?
            ?: missingView(R.id.fragment_activity_delivery_text_view)
        ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_personal_ride_view) as ConstraintLayout?
            ?: missingView(R.id.fragment_activity_personal_ride_view)
        val noDataView = ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_ride_no_data_available_view)
            ?: missingView(R.id.fragment_activity_ride_no_data_available_view)
        val noDataAvailable = NoDataBinding.bind(noDataView)
        val rideRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_ride_recycler_view) as RecyclerView?
            ?: missingView(R.id.fragment_activity_ride_recycler_view)
        val rideTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_ride_text_view) as TextView?
            ?: missingView(R.id.fragment_activity_ride_text_view)
        val sortTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_activity_sort_text_view) as TextView?
            ?: missingView(R.id.fragment_activity_sort_text_view)
        ViewBindings.findChildViewById<View>(view, R.id.fragment_tab_details) as ConstraintLayout?
            ?: missingView(R.id.fragment_tab_details)
        ViewBindings.findChildViewById<View>(view, R.id.main_body) as ConstraintLayout?
            ?: missingView(R.id.main_body)
        val swipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
            ?: missingView(R.id.swipeRefreshLayout)
        val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
            ?: missingView(R.id.tab_layout)
        ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout?
            ?: missingView(R.id.toolbar)
        ViewBindings.findChildViewById<View>(view, R.id.toolbar_title) as TextView?
            ?: missingView(R.id.toolbar_title)

        // The root cast requires the layout's top element to be a ConstraintLayout.
        binding = FragmentActivityBinding(view as ConstraintLayout, deliveryTextView, noDataAvailable,
            rideRecyclerView, rideTextView, sortTextView, swipeRefreshLayout, tabLayout)
        return binding.root
    }

    override fun onItemClick(id: String) {
        listener.onItemClicked(id)
    }

    override fun onViewCreated(view: View) {
        // Adding the first tab selects it, but the tab listener is registered only later, so this
        // selection does not trigger a load.
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "Personal"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "Business"
        })

        // The stored "state" value, or null if absent, is passed to the adapter as
        // selectedVehicle.
        val selectedVehicle = defaultSharedPreferences.getString("state", null)
        rideAdapter = PersonalRideAdapter(rides, this@ActivityFragment, selectedVehicle)
        binding.rideRecyclerView.adapter = rideAdapter

        binding.noDataAvailable.iconView.setImageResource(R.drawable.no_ride_history)
        (binding.noDataAvailable.textView as TextView).text = getString(R.string.noRidesYet)
        (binding.noDataAvailable.descriptionView as TextView).text = getString(R.string.noRidesHistory)

        // Highlights the ride toggle, greys the delivery toggle and restarts the list at page 1
        // with personal rides.
        binding.rideTextView.setOnClickListener{
            binding.deliveryTextView.setBackgroundResource(R.drawable.gray_light_outline_with_radius)
            binding.rideTextView.setBackgroundResource(R.drawable.active_text_view_bg)
            rideType ="personal"
            pageNumber = 1
            rides.clear()
            if (pageNumber == 1){
                loadRides()
            }
        }

        // Mirror of the ride toggle: highlights delivery and reloads package rides from page 1.
        binding.deliveryTextView.setOnClickListener{
            binding.rideTextView.setBackgroundResource(R.drawable.gray_light_outline_with_radius)
            binding.deliveryTextView.setBackgroundResource(R.drawable.active_text_view_bg)
            rideType ="package"
            pageNumber = 1
            rides.clear()
            if (pageNumber == 1){
                loadRides()
            }
        }

        // The dialog is created once, on the first tap, and is reused for later taps;
        // FilterSelectionHandler gets this fragment.
        binding.sortTextView.setOnClickListener {
            if (sortDialog == null) {
                sortDialog = DateFilterHandler(FilterSelectionHandler(this))
            }
            sortDialog?.show(childFragmentManager, "")
        }

        // Every tab change clears the date range and restarts the list at page 1 for the new
        // account.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> dateRange = Pair("", "")
                    1 -> dateRange = Pair("", "")
                }
                // The tab's position is sent as useBusinessAccount: 0 personal, 1 business rides.
                sortOrder = tab?.position
                pageNumber = 1
                rides.clear()
                loadRides()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The scroll listener is given the fragment itself.
        binding.rideRecyclerView.addOnScrollListener(ScrollHistoryListener(this))

        // A pull is ignored while emptyStateView is FILTER_INITIATED; otherwise it drops the date
        // range and reloads from page 1.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (emptyStateView != FilterEvent.FILTER_INITIATED) {
                pageNumber = 1
                dateRange = Pair("", "")
                rides.clear()
                loadRides()
            }
        }

        // Reloads only when the shared flag is true and the personal tab (position 0) is selected.
        refreshViewModel.enabled.observe(viewLifecycleOwner) { value ->
            if (value == true && binding.tabLayout.selectedTabPosition == 0) {
                pageNumber = 1
                rides.clear()
                loadRides()
            }
        }

        activityViewModel.rideDetailsResult.observe(viewLifecycleOwner, CallbackDispatcher(10, this))

        // A null loading value is treated as false and hides the spinner.
        rideListViewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it == true
        }


        // onRetry is called for every value. A follow-up load runs only when the value is not
        // false, so both true and null reload.
        rideListViewModel.completed.observe(viewLifecycleOwner) { ride ->
            if (ride == false) {
                listener.onRetry()
            } else {
                listener.onRetry()
                loadRides()
            }
        }
    }

    /**
     * Expression body: returns whatever reportActivity returns, sending the current paging, date,
     * type and sort state together.
     */
    fun loadRides() = activityViewModel.reportActivity(pageNumber, dateRange.first, dateRange.second, rideType, sortOrder)

    /**
     * Must be implemented by the hosting context; onItemClicked receives the ride id forwarded
     * from the adapter.
     */
    interface Listener {
        fun onItemClicked(id: String?)
        fun onRetry()
    }
}
