/*
 * Wraps a GoogleMap to apply the app's look and to center the camera on a position. applyMapStyle
 * loads a raw-resource style and turns off the location button, compass and toolbar. It then
 * enables the my-location layer, rethrowing each checked RemoteException as the unchecked
 * RuntimeRemoteException.
 */
package app.garbevia

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.three60.cabioclient.R

class MapController(val googleMap: GoogleMap, val context: Context,
                    preferences: SharedPreferences
                    ) {

    /**
     * Lint's permission check is suppressed, so callers must confirm location permission first;
     * setMyLocationEnabled throws SecurityException otherwise.
     */
    @SuppressLint("MissingPermission")
    fun applyMapStyle() {
        // The style resource is loaded before any map call, so a missing resource fails before the
        // map is changed.
        val styleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.around_you)
        // Set the styled map
        try {
            googleMap.setMapStyle(styleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // UI settings
        try {
            googleMap.uiSettings.setMyLocationButtonEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.setCompassEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.setMapToolbarEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Location layer setup
        try {
            googleMap.setMyLocationEnabled(true)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }


    }



    /**
     * Jumps without animation to zoom 17 with zero tilt and zero bearing, so the map faces north.
     */
    fun moveCameraToPosition(currentPosition: LatLng) {
        Log.d("garbeVia", "setCameraToCurrentPosition: ")
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    currentPosition, 17f, 0f, 0f
                )
            )
        )
    }

}
