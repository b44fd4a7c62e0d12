/*
 * Runs the home screen. It inflates the binding, waits for the map, wires the buttons and lists,
 * and observes the home, rider and shared booking view models for as long as the view lives. The
 * host activity is cast to Listener on attach and receives every navigation request.
 * requestLastLocation asks for location permission when none is granted; otherwise it stores the
 * last known position in currentLocation. The map callback and loadHomeData both clear
 * locationHandled before asking for a location, so the next result is handled afresh. loadHomeData
 * starts all data loading once the view exists.
 */
package com.valsadex.ui.home

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdAdapter
import app.booking.InitialBookingModel
import app.booking.RideViewModel
import app.booking.model.SavedLocationModel
import app.garbevia.MapController
import app.graphql.GetValnoNixQuery
import app.home.fetch.FavouriteClickListener
import app.home.fetch.HomeMultiObserver
import app.home.fetch.HomeRideObserver
import app.home.fetch.HomeSliderObserver
import app.home.fetch.HomeViewModel
import app.home.fetch.NavigationClickListener
import app.home.fetch.RideOptionsAdapter
import app.home.fetch.ServicesModel
import app.maps.RiderViewModel
import app.valnonix.PartnersAdapter
import base.BaseFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import com.talredex.entity.state.StateData
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.FragmentHomeBinding

/**
 * The first screen after login: the map around the rider with the pick-up place, the current ride
 * or the where-to form, saved places, featured partners, the ads slider and the city's services.
 */
class HomeFragment : BaseFragment(), RideOptionsAdapter.RideOptionClickListener, PartnersAdapter.PartnersListener {

    /** What the home asks of its host activity. */
    interface Listener {
        fun refresh()
        fun onLocationUpdated()
        fun onWhereToClicked()
        fun onFavouriteSaved(tag: String, status: Boolean)
        fun onPartnerSelected(partnerId: String)
        fun onSeeAllPartners()
        fun onAroundYouSelected()
    }

    /**
     * Read in onViewCreated for its observers and loading, so it must be set before then; reading
     * an unset lateinit throws.
     */
    lateinit var homeViewModel: HomeViewModel
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * riderViewModel unwraps this with !!, so it must be assigned before onViewCreated observes
     * locateDriverLiveData, or that line throws a NullPointerException.
     */
    @JvmField var mapsViewModel: RiderViewModel? = null
    lateinit var binding: FragmentHomeBinding
    lateinit var listener: Listener
    /**
     * Scoped to the activity, this is the same RideViewModel instance the host gets from
     * viewModels(), so values set here are seen there and in the other screens that share it.
     */
    val locationViewModel: RideViewModel by activityViewModels()

    val preferences: SharedPreferences get() = defaultSharedPreferences
    val riderViewModel: RiderViewModel get() = mapsViewModel!!

    @JvmField var isReady = false
    @JvmField var isFavourite = false
    @JvmField var locationEnabled = true
    @JvmField var locationHandled = false
    @JvmField var mapCentered = false
    @JvmField var savedLocationsFetched = false
    @JvmField var toast: Toast? = null
    @JvmField var currentLocation: Location? = null
    @JvmField var homeLocation: SavedLocationModel? = null
    @JvmField var workLocation: SavedLocationModel? = null
    @JvmField val favouriteLocations = arrayListOf<SavedLocationModel>()
    @JvmField var initialBookingModel: InitialBookingModel? = null
    @JvmField var mapController: MapController? = null
    @JvmField val valnoNix: MutableList<GetValnoNixQuery.Partner?> = arrayListOf()
    @JvmField var valnoNixAdapter: RecyclerView.Adapter<*>? = null
    /**
     * The adapter is created on the first read of value. It then lives as long as this fragment
     * instance, so a recreated view gets the same adapter back.
     */
    @JvmField val adsLiveData: Lazy<AdAdapter> = lazy { AdAdapter() }

    /**
     * Declared as a field initializer because registerForActivityResult must run before the
     * fragment is created. The granted map goes to a new observer built with index 0.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { HomeMultiObserver(this, 0).onActivityResult(it) }
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { HomeSliderObserver(this, 0).onActivityResult(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; any other activity fails this cast with a
        // ClassCastException when the fragment attaches.
        listener = context as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Both flags start false for each new view, so a recreated view treats the next location
        // as new.
        locationHandled = false
        mapCentered = false
        (childFragmentManager.findFragmentById(R.id.fragment_home_map) as SupportMapFragment?)?.getMapAsync {
            mapController = MapController(it, requireContext(), preferences)
            isReady = true
            // A fix handled before the map was ready left it uncentred: handle the last location again.
            locationHandled = false
            mapCentered = false
            requestLastLocation()
        }
        // The same listener classes serve several buttons; each button gets its own instance, told
        // apart only by the index passed.
        binding.fragmentHomeWhereToButton.setOnClickListener(FavouriteClickListener(this, 0))
        binding.fragmentHomeFavouriteButton.setOnClickListener(FavouriteClickListener(this, 1))
        binding.fragmentHomeMyLocationButton.setOnClickListener(NavigationClickListener(this, 0))
        binding.fragmentHomeWorkButton.setOnClickListener(NavigationClickListener(this, 1))
        binding.fragmentHomeAroundYouButton.setOnClickListener { listener.onAroundYouSelected() }
        binding.swipeRefreshLayout.setOnRefreshListener(HomeSliderObserver(this, 0))

        valnoNixAdapter = PartnersAdapter(valnoNix, requireContext(), this)
        binding.fragmentHomeValnoNixRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fragmentHomeValnoNixRecyclerView.adapter = valnoNixAdapter
        binding.fragmentHomeSliderView.adapter = adsLiveData.value
        TabLayoutMediator(binding.adsDot, binding.fragmentHomeSliderView) { _, _ -> }.attach()
        binding.fragmentHomeServicesRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)

        // The view's lifecycle owner removes every observer in onDestroyView, so a recreated view
        // does not stack duplicate observers.
        val owner = viewLifecycleOwner
        riderViewModel.locateDriverLiveData.observe(owner, HomeRideObserver(this, 3))
        homeViewModel.profileResult.observe(owner, HomeRideObserver(this, 1))
        homeViewModel.rideResult.observe(owner, HomeSliderObserver(this, 1))
        locationViewModel.enabled.observe(owner, HomeRideObserver(this, 0))
        locationViewModel.rideOptions.observe(owner, HomeRideObserver(this, 2))
        locationViewModel.responseFlow.observe(owner, HomeMultiObserver(this, 0))
        locationViewModel.visible.observe(owner, HomeMultiObserver(this, 1))
        locationViewModel.bookingDetails.observe(owner, HomeMultiObserver(this, 2))
        locationViewModel.cancelled.observe(owner, HomeMultiObserver(this, 3))
        locationViewModel.fetchHomeData.observe(owner, HomeSliderObserver(this, 0))
        homeViewModel.favouriteSelected.observe(owner) { isFavourite = it }
        // The camera moves only when a request arrives after a position is stored and the map
        // controller exists; a request that comes earlier is dropped, not queued.
        homeViewModel.currentLocationRequested.observe(owner) { requested ->
            val location = currentLocation
            if (requested && location != null) mapController?.moveCameraToPosition(LatLng(location.latitude, location.longitude))
        }
        homeViewModel.openRequest.observe(owner) { request ->
            request ?: return@observe
            // Clearing the value consumes the request, so a view recreated later does not replay
            // the navigation. The null this sets comes straight back to this observer and is
            // skipped by the guard above.
            homeViewModel.openRequest.value = null
            // Only the exact tag "where_to" opens the where-to screen. Every other tag is treated
            // as a saved-place tag and passed with its flag to onFavouriteSaved, which the host
            // turns into the add-location screen's arguments.
            if (request.first == "where_to") {
                // The pick-up found for the rider's place goes with the where-to screen.
                initialBookingModel?.let { locationViewModel.setInitialBookingModel(it) }
                listener.onWhereToClicked()
            } else {
                // The chosen saved place is the one the add-location screen shows.
                locationViewModel.setPriceBreakdown(riderViewModel.savedSelectedLocation)
                listener.onFavouriteSaved(request.first, request.second)
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; on lower versions the check
        // and the request are both skipped.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        loadHomeData()
    }

    /** The booking state, saved places, partners, ads and services, and the rider's place. */
    fun loadHomeData() {
        // The city is read from the "whereAmI" preference and falls back to a fixed default when
        // absent. The elvis only satisfies the nullable return type of getString.
        val city = preferences.getString("whereAmI", "kathmandu") ?: "kathmandu"
        locationHandled = false
        requestLastLocation()
        homeViewModel.loadHomeData()
        (activity as? com.valsadex.ui.main.MainContainerActivity)?.accountViewModel?.fetchSavedLocations()
        homeViewModel.fetchNearbyPartners(city, 1, 10)
        homeViewModel.refreshData()
        populateServicesForCity(city)
    }

    /** The last known position, once location may be read; else the permission is asked for. */
    fun requestLastLocation() {
        val context = requireContext()
        // Either grant is enough. Only when both fine and coarse are missing is the permission
        // requested and the method left; the answer reaches the observer built with index 0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }
        val lastLocation = LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
        // A null last location, which happens when none is cached, leaves currentLocation
        // unchanged. The complete listener is still called for success, null and failure alike.
        lastLocation.addOnSuccessListener { if (it != null) currentLocation = it }
        lastLocation.addOnCompleteListener { HomeMultiObserver(this, 0).onComplete(it) }
    }

    /** The services of the stored state offered in [city]. */
    fun populateServicesForCity(city: String) {
        val state = preferences.getString("state", null)
        // An absent or empty "state" preference gives no services. Otherwise the stored JSON is
        // parsed to StateData, and a service is kept when any of its city names equals city,
        // ignoring case. For example, city "north" keeps a service listing ["North", "South"] and
        // drops one whose city list is null. Malformed JSON makes Gson throw here.
        val services = if (state.isNullOrEmpty()) emptyList()
        else com.google.gson.Gson().fromJson(state, StateData::class.java).services.orEmpty()
            .filter { it.city.orEmpty().any { name -> name.equals(city, ignoreCase = true) } }
            .map { ServicesModel(it.title, it.imageUrl) }
        // Each call sets a new adapter, replacing the list shown. This fragment is the adapter's
        // click listener, so a tap reaches onServiceClick.
        binding.fragmentHomeServicesRecyclerView.adapter = RideOptionsAdapter(services, requireContext(), this)
    }

    /**
     * Every service tap opens the same search, whichever item was tapped.
     */
    override fun onServiceClick(item: ServicesModel) = homeViewModel.openSearch()

    override fun onPartnerClick(partnerId: String) = listener.onPartnerSelected(partnerId)

    override fun onSeeAllClick() = listener.onSeeAllPartners()

    companion object {
        const val REQUEST_CODE = 1001
    }
}
