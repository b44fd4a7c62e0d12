/*
 * Lets the user pick a point on a map for a saved location and hands the chosen place back to the
 * screen that opened it. The map loads asynchronously, and onMapReady centres the camera on the
 * saved location's coordinates, on coordinates kept in preferences, or on a fixed fallback. When
 * the user taps confirm, the reverse-geocode result held in reverseGeoCodeData is merged with the
 * saved location's label, title and id. The merged model goes into the activity-shared
 * RideViewModel, and then the fragment pops itself off the back stack.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.booking.RideViewModel
import app.graphql.ReverseGeoCodeQuery
import app.maps.RiderViewModel
import app.observer.ResultObserver
import app.booking.model.SavedLocationModel
import com.three60.cabioclient.R
import base.BaseFragment
import layout.binding.FragmentMapForSavedLocationBinding
import javax.inject.Inject

class SavedLocationMapFragment: BaseFragment(R.layout.fragment_map_for_saved_location), OnMapReadyCallback {

    /**
     * Set in onCreateView and read by click and map callbacks, so those callbacks need the view to
     * still exist.
     */
    lateinit var binding: FragmentMapForSavedLocationBinding
    /**
     * Assigned only in onMapReady, so reading it before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMaps: GoogleMap
    /**
     * Read only when confirm is tapped; if it or its reverseGeoCode is null, confirm just pops
     * back without updating the view model.
     */
    @JvmField
    var reverseGeoCodeData : ReverseGeoCodeQuery.ReverseGeoCodeData? = null
    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * Supplies the label, title and id carried into the confirmed model, and the starting camera
     * position when both coordinate strings are non-empty.
     */
    @JvmField
    var savedLocation: SavedLocationModel? = null
    /**
     * Scoped to the activity, so the value written on confirm is seen by other fragments of the
     * same activity.
     */
    private val viewModel: RideViewModel by activityViewModels()
    @Inject
    lateinit var mapsViewModel: RiderViewModel
companion object{

}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map_for_saved_location,container,false)
        binding = FragmentMapForSavedLocationBinding.bind(view)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
     binding.backImageView.setOnClickListener {
       parentFragmentManager.popBackStack()
     }
        // The cast throws if the child is not a SupportMapFragment; getMapAsync calls onMapReady
        // later, not during this call.
        with(childFragmentManager.findFragmentById(R.id.fragment_map_for_saved_location) as SupportMapFragment) {
            getMapAsync(this@SavedLocationMapFragment)
        }
        // Observers are bound to viewLifecycleOwner, so they are removed when this fragment's view
        // is destroyed.
        mapsViewModel.locateDriverLiveData.observe(
            viewLifecycleOwner,
            ResultObserver(10, this)
        )
        viewModel.priceBreakdown.observe(
            viewLifecycleOwner,LocationObserver(this)
        )
        binding.confirmButton.setOnClickListener {
            // The place under the pin goes back to the add-location screen.
            reverseGeoCodeData?.reverseGeoCode?.let {
                // The name and coordinates come from the geocode result, while label, title and id
                // come from savedLocation, any of which may be null.
                viewModel.setPriceBreakdown(SavedLocationModel(savedLocation?.label, savedLocation?.title, it.name,
                    it.latitude, it.longitude, savedLocation?.id))
            }
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The lint warning is suppressed because the call below passes true only after the
     * fine-location permission check succeeds.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        mMaps = map!!
        // Each RemoteException is rethrown as an unchecked RuntimeRemoteException, so any failed map
        // setting ends onMapReady at that point.
        try {
            map.uiSettings.setCompassEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.uiSettings.setMapToolbarEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.uiSettings.setAllGesturesEnabled(true)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.setMyLocationEnabled(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // A missing raw resource is caught, and the map keeps its default style; a style that
        // fails to parse makes setMapStyle return false, which is only logged.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val styleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(),R.raw.style)
            val success = try {
                map.setMapStyle(styleOptions)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            if (!success) {
                Log.e("sdkjsld", "Style parsing failed.")
            }
            else
            {
                Log.e("sdkjsld", "Style parsing passed.")

            }
        } catch (e: Resources.NotFoundException) {
            Log.e("sdkjsld", "Can't find style. Error: ", e)
        }
        try {
            map.setOnCameraMoveListener {
                binding.markerView.visibility = View.VISIBLE
            }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.setOnCameraIdleListener(LocationObserver(this@SavedLocationMapFragment))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val lat = defaultSharedPreferences.getString("current_latitude", null)
        val long = defaultSharedPreferences.getString("current_longitude", null)
        var latLong = LatLng(27.700769, 85.30014)
        // Priority order: savedLocation if both its coordinates are non-empty, otherwise
        // preferences if both are non-empty, otherwise the fallback. Example: saved latitude ""
        // with preferences "27.7" and "85.3" gives LatLng(27.7, 85.3).
        if(savedLocation?.latitude.isNullOrEmpty() || savedLocation?.longitude.isNullOrEmpty()) {
            if(!lat.isNullOrEmpty() && !long.isNullOrEmpty()) {
                latLong = LatLng(lat.toDouble(), long.toDouble())

            }
        }
        else{

            latLong = LatLng(savedLocation?.latitude!!.toDouble(),savedLocation?.longitude!!.toDouble())
        }
        // Zoom 15 with zero tilt and zero bearing.
        val cameraPosition = CameraPosition(
            latLong,
            15.0f, 0.0f, 0.0f
        )

        val cameraupdtate1 = CameraUpdateFactory.newCameraPosition(cameraPosition)
        // moveCamera jumps straight to the position without animating.
        map.moveCamera(cameraupdtate1)
        binding.markerView.visibility = View.VISIBLE
    }
}
