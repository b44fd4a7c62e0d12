package app.garbevia

import app.maps.NearbyRidersMarkers
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * The around-you map is ready: it gets its controller (camera; its style once the location
 * permission is granted) and the nearby-riders markers, and the rider's position is asked for.
 */
class MapReadyCallback(private val fragment: GarbeViaFragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val context = fragment.requireContext()
        fragment.mapController = MapController(map, context, fragment.sharedPreferences)
        fragment.nearbyRidersMarkers = NearbyRidersMarkers(map, fragment.sharedPreferences.getString("state", null), context)
        fragment.requestLocation()
    }
}
