/*
 * Shows a map of the user's surroundings, gets one device location, then keeps refreshing nearby
 * riders. onCreateView builds the binding. onViewCreated requests the map asynchronously and
 * attaches LiveData observers. requestLocation either asks for location permission or requests a
 * single high-accuracy fix. The first fix is stored as strings in sharedPreferences, triggers a
 * featured-partner fetch and a camera move, and starts a coroutine that polls with those stored
 * coordinates every 8 seconds until onDestroyView cancels it and clears locationFetched.
 */
package app.garbevia

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackDispatcher
import app.home.fetch.HomeViewModel
import app.maps.NearbyRidersMarkers
import app.maps.RiderViewModel
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.three60.cabioclient.R
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import vc.GarbeViaBinding
import androidx.lifecycle.viewModelScope
import app.home.fetch.fetchFeaturedPartnerByLocation

class GarbeViaFragment : BaseFragment() {
    companion object {}
    /**
     * Lazy because requireActivity throws until the fragment is attached; the client is first
     * created when requestLocation asks for updates.
     */
    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * homeViewModel, sharedPreferences and mapsViewModel are lateinit and read in onViewCreated,
     * requestLocation and onDestroyView, so they must be assigned before those run or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: HomeViewModel
    lateinit var sharedPreferences: SharedPreferences
    lateinit var  mapsViewModel: RiderViewModel
    lateinit var binding: GarbeViaBinding
    /**
     * Stays null until assigned, and every call through it uses ?. so styling and camera moves are
     * silently skipped while it is null.
     */
    var mapController: MapController?=null
    var locationUpdateJob: Job? = null
    /**
     * Guards the location callback so only the first fix is acted on; it is reset in
     * onDestroyView.
     */
    var locationFetched = false
    var nearbyRidersMarkers: NearbyRidersMarkers? = null

    /**
     * Registered as a field initializer, so registration happens at construction, which the
     * Activity Result API requires before the fragment is started; the granted/denied map goes to
     * GarbeViaResultCallback.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        GarbeViaResultCallback(this)
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_around_you, container, false)
        val backImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.fragment_around_you_back_image_view)
        // Fails fast with the resource name when the layout lacks the back image view, rather than
        // building a binding with a null child.
        if (backImageView == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_around_you_back_image_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = GarbeViaBinding(16, view as ConstraintLayout, backImageView)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("garbeVia", "onDestroy: ")
        // Cancelling stops the polling loop at its next check or delay; without it the loop on
        // Dispatchers.IO would outlive the view, since its scope is not tied to the lifecycle.
        locationUpdateJob?.cancel()
        locationUpdateJob = null
        // Cleared so that, after the view is recreated, requestLocation handles its first fix
        // again.
        locationFetched = false
        mapsViewModel.cancelLocateRiderSubscription()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no map fragment is found the safe cast yields null, getMapAsync is skipped and
        // mapController stays null.
        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_around_you_map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
        (binding.backImageView as ImageView).setOnClickListener { parentFragmentManager.popBackStack() }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed,
        // matching the cleanup in onDestroyView.
        homeViewModel.quoteResult.observe(viewLifecycleOwner, GarbeViaObserver(this))
        mapsViewModel.nearbyRidersLiveData.observe(viewLifecycleOwner, GarbeViaResultCallback(this))
        mapsViewModel.paymentLiveData.observe(viewLifecycleOwner, CallbackDispatcher(14, this))
    }

    /**
     * Property initializers run at construction, so this callback exists before onViewCreated
     * passes it to getMapAsync even though it is declared below it.
     */
    private val mapReadyCallback = MapReadyCallback(this)
    fun requestLocation() {
        // Either permission counts; with only coarse granted, GRANULARITY_PERMISSION_LEVEL below
        // limits fixes to approximate accuracy.
        val granted = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        if (granted) {
            // The style turns on the my-location layer, which needs the permission.
            mapController?.applyMapStyle()
            Log.d("location", "getLastLocation: need new location")
            Log.i("garbeVia", "getLastLocation")
            // The 2-second constructor interval is replaced by setIntervalMillis(400), and
            // setMaxUpdates(1) ends the request after one delivered result, so this asks for a
            // single quick fix.
            val locationRequest = LocationRequest.Builder(TimeUnit.SECONDS.toMillis(2))
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(400)
                .setMaxUpdateDelayMillis(TimeUnit.SECONDS.toMillis(2))
                .setIntervalMillis(400)
                .setMinUpdateDistanceMeters(0f)
                .setMaxUpdates(1)
                .build()

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // A result can batch several locations; the last is taken as the newest, and
                    // an empty batch gives null and is ignored.
                    val location = locationResult.locations.lastOrNull() as Location?

                    if (location != null && !locationFetched) {
                        locationFetched = true
                        Log.i("garbeVia", "${location.latitude} ${location.longitude}")

                        sharedPreferences.edit {
                            putString("current_latitude", location.latitude.toString())
                            putString("current_longitude", location.longitude.toString())
                        }
                        homeViewModel.viewModelScope.launch { homeViewModel.fetchFeaturedPartnerByLocation(1, 100) }
                        mapController?.moveCameraToPosition(
                            LatLng(
                                location.latitude,
                                location.longitude
                            )
                        )
                        // Poll the nearby riders every 8 seconds while the job is active
                        locationUpdateJob = CoroutineScope(Dispatchers.IO).launch {
                            // Coordinates are read from preferences each round rather than
                            // captured, so the loop sends whatever is stored at that moment; a
                            // missing key yields an empty string.
                            while (isActive) {
                                mapsViewModel.fetchAvailableRiders(
                                    sharedPreferences.getString(
                                        "current_latitude",
                                        ""
                                    ),
                                    sharedPreferences.getString(
                                        "current_longitude",
                                        ""
                                    ),
                                    vehicleType = "All"
                                )
                                delay(8000L)
                            }
                        }
                    }
                }
            }

            Log.d("location", "getLastLocation: location update requested")
            // Callbacks run on the main looper, so locationFetched and the map calls are touched
            // on the main thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())

            // The last known location is requested at the same time and handed to
            // GarbeViaObserver, independent of the fresh update request.
            locationClient.lastLocation.addOnCompleteListener(GarbeViaObserver(this))

        } else {
            // Nothing is fetched on this path; the permission outcome goes to
            // requestPermissionLauncher's callback.
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION

                )
            )
        }
    }
}
