package app.garbevia

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.three60.cabioclient.R

class MapController(val googleMap: x4.a_2, val context: Context,
                    preferences: SharedPreferences
                    ) {

    /**
     * Lint's MissingPermission check is suppressed for the whole method, so checking location
     * permission is left to callers.
     */
    @SuppressLint("MissingPermission")
    fun applyMapStyle() {
        val styleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.around_you)
        // Set the styled map
        try {
            googleMap.a.b0(styleOptions)
        } catch (e: RemoteException) {
            // Each call turns the checked RemoteException into the unchecked
            // RuntimeRemoteException. A failure therefore skips the remaining steps and propagates
            // to the caller.
            throw RuntimeRemoteException(e)
        }

        // UI settings
        try {
            (googleMap.d().r as y4.d_2).H(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            (googleMap.d().r as y4.d_2).B()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            (googleMap.d().r as y4.d_2).a0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Location layer setup
        try {
            googleMap.a.k0(true)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }


    }



    /**
     * Zoom 17 with zero tilt and zero bearing gives a flat, north-up view centred on the given
     * position.
     */
    fun moveCameraToPosition(currentPosition: LatLng) {
        Log.d("garbeVia", "setCameraToCurrentPosition: ")
        googleMap.b(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    currentPosition, 17f, 0f, 0f
                )
            )
        )
    }

}
