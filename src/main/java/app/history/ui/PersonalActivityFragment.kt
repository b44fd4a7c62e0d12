package app.history.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.datepicker.RangeDateSelector
import com.google.android.material.datepicker.h0_2
import com.google.android.material.datepicker.r_2
import com.three60.cabioclient.R
import com.valsadex.ui.activity.ActivityFragment
import app.activity.ActivityViewModel
import app.activity.PersonalRideAdapter
import base.BaseFragment
import app.filter.DateFilter
import app.filter.DateFilterHandler
import app.filter.FilterEvent
import app.map.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import layout.binding.OtpBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * Fragment corresponding to the "personal ride" tab of the activity page.
 */
@AndroidEntryPoint
class PersonalActivityFragment : BaseFragment(), PersonalRideAdapter.OnRideClickListener {
    private lateinit var binding: OtpBinding
    @Inject
    lateinit var activityViewModel: ActivityViewModel

    private lateinit var adapter: PersonalRideAdapter
    lateinit var listener: ActivityFragment.Listener
    private val items = ArrayList<Any>()
    /**
     * Public so HistoryScrollListener can advance page and compare it with totalCount; totalCount
     * is never reassigned in this class.
     */
    var page: Int? = 1
    var totalCount: Int? = DEFAULT_VALUE
    private var dateRange: Pair<String, String> = Pair("", "")
    private var rideType = "personal"
    private var filterHelper: DateFilterHandler? = null
    private var selectedFilter: FilterEvent? = null
    private var offset: Int? = DEFAULT_VALUE
    companion object   {
        const val DEFAULT_VALUE =0
    }
    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement ActivityFragment.Listener throws
        // ClassCastException here.
        listener = context as ActivityFragment.Listener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OtpBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onItemClick(rideNumber: String) {
        listener.onItemClicked(rideNumber)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val state=defaultSharedPreferences.getString("state",null)
         // The adapter shares the items list, so clearing items here changes what the list shows.
         adapter = PersonalRideAdapter(items, this, state)

        binding.fragmentActivityRideRecyclerView.adapter = adapter
        filterHelper = DateFilterHandler { response ->
            if (response.title == DateFilter.chooseCustomDate) {
                showDatePicker(response)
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
                            // Covers one year back from today up to today, e.g. when today is 10
                            // March, the range starts on 10 March of the previous year.
                            val formattedStartDate = DateUtils.formatDate(LocalDate.now().minus(1, ChronoUnit.YEARS), "yyyy-MM-dd")
                            Log.d(
                                "date",
                                "getCurrentDate: $formattedStartDate",
                            )
                            val formattedEndDate = DateUtils.currentDate()
                            Pair(formattedStartDate, formattedEndDate)
                        }

                        else -> {
                            val formattedStartDate = DateUtils.formatDate(LocalDate.now().minus(1, ChronoUnit.YEARS), "yyyy-MM-dd")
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
            // A new filter restarts from page 1 with an empty list, so earlier pages are not mixed
            // into the new range.
            page = 1
            items.clear()

            loadRides()
            filterHelper?.u0(false,false)

        }
        // The first load runs before any filter is chosen, using the field defaults for page,
        // range and offset.
        loadRides()
        binding.fragmentActivitySortTextView.setOnClickListener {
            filterHelper?.u0(true, true)
        }

        binding.fragmentActivityDeliveryTextView.setOnClickListener {
            // rideType must be set before loadRides, because the request reads it at call time.
            rideType = "personal"
            loadRides()
            items.clear()

            binding.fragmentActivityDeliveryTextView.background=AppCompatResources.getDrawable(requireContext(), R.drawable.date_bg)
            binding.fragmentActivityDeliveryTextView.setTextColor(resources.getColor(R.color.white))
            binding.fragmentActivityRideTextView.background=null
            binding.fragmentActivityRideTextView.setTextColor(resources.getColor(R.color.black))
        }
        binding.fragmentActivityRideTextView.setOnClickListener {
            rideType = "adhoc"
            loadRides()
            items.clear()

            binding.fragmentActivityRideTextView.background=AppCompatResources.getDrawable(requireContext(), R.drawable.date_bg)
            binding.fragmentActivityRideTextView.setTextColor(resources.getColor(R.color.white))
             binding.fragmentActivityDeliveryTextView.background=null
            binding.fragmentActivityDeliveryTextView.setTextColor(resources.getColor(R.color.black))
        }

        binding.fragmentActivityRideRecyclerView.addOnScrollListener(HistoryScrollListener(this))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once; the refresh restarts at page 0 with offset back to
            // DEFAULT_VALUE.
            binding.swipeRefreshLayout.isRefreshing = false
             page=0
            offset= DEFAULT_VALUE
            items.clear()
            filterHelper?.u0(false,false)
            loadRides()
        }

        activityViewModel.rideDetailsResult.d(viewLifecycleOwner) {
           // Only ever made visible in this class, never hidden again.
           binding.noDataAvailable.setVisibility(View.VISIBLE)
        }


    }

    private fun showDatePicker(response: FilterEvent) {
        val builder = r_2.e_2(RangeDateSelector())
        builder.b = R.style.ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen
        builder.e = "Select dates"
        builder.d = 0
        builder.f = h0.c(r_2.E0(), h0_2.h().timeInMillis)
        val picker = builder.a()
        picker.G0.add(DateSelectionListener(this, response))

        picker.H0.add(View.OnClickListener {

            picker.u0(false, false)

        } )
        picker.I0.add(DatePickerConfirmListener(picker))
       picker.J0.add(DatePickerDismissListener(picker))

        picker.y0(E(), "Date Picker")
    }

    /**
     * Reads page, dateRange, rideType and offset when called, so callers update them first.
     */
    fun loadRides() = activityViewModel.reportActivity(page,dateRange.first, dateRange.second,rideType,offset)
}
