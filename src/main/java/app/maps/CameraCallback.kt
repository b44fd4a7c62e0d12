/*
 * Handles a map becoming ready for SetOnMapsFragment and stores it as mMaps each time. The
 * one-time setup runs while mapRenderer is still null: style, hidden my-location button,
 * NearbyRidersMarkers renderer, camera move and idle listeners. After that the status decides
 * whether the route is fitted or the camera is centred and location updates are asked for.
 */
package app.maps

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.three60.cabioclient.R
import com.valsadex.ui.maps.SetOnMapsFragment

/**
 * The booking map is ready: it is kept on the fragment with its renderer and listeners. A null
 * status (no booking yet) centres on the pick-up or the phone; a booking's status fits its route.
 */
class CameraCallback(val fragment: SetOnMapsFragment, val status: String?) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        with(fragment) {
            // Read before anything is set, because a non-null mapRenderer means the one-time setup
            // already ran.
            val first = mapRenderer == null
            mMaps = map
            if (first) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.around_you))
                map.uiSettings.setMyLocationButtonEnabled(false)
                mapRenderer = NearbyRidersMarkers(map, preferences.getString("state", null), requireContext())
                map.setOnCameraMoveListener(MapsFragmentCallback(this, 0))
                map.setOnCameraIdleListener(MapsFragmentObserver(this, 0))
            }
            // A booking status takes the bounds fit, and the return skips the centring and
            // location request below.
            if (status != null) {
                moveCameraToBounds()
                return
            }
            // Pick-up coordinates win over the stored current_latitude and current_longitude, and
            // either value may be missing.
            val lat = bookingLocations?.pickupLatitude ?: preferences.getString("current_latitude", null)
            val lng = bookingLocations?.pickupLongitude ?: preferences.getString("current_longitude", null)
            // Both values must parse as doubles, or target is null and the camera stays put; for
            // example, "12.9" with "abc" gives no move.
            val target = lat?.toDoubleOrNull()?.let { la -> lng?.toDoubleOrNull()?.let { LatLng(la, it) } }
            // Zoom 17, with no tilt and no bearing.
            if (target != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(target, 17f, 0f, 0f)))
            // Updates start when locationType is set or there are no booking locations; booking
            // locations without a locationType start none.
            if (locationType != null || bookingLocations == null) requestLocationUpdates()
        }
    }
}
