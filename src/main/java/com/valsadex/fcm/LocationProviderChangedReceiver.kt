/*
 * Listens for location provider changes and mirrors them into a ride view model by setting its
 * visible flag from the GPS and network provider states.
 */
package com.valsadex.fcm

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.booking.RideViewModel

class LocationProviderChangedReceiver : BroadcastReceiver() {
    /**
     * Set by whoever registers the receiver; while it is null, broadcasts are still read but
     * nothing is updated.
     */
    var viewModel: RideViewModel? = null
    var gpsEnabled = false
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Regex.matches needs the whole action to match, so other broadcasts leave both fields
        // unchanged.
        if (action != null && Regex("android.location.PROVIDERS_CHANGED").matches(action)) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Visible becomes true only when both providers are on, so GPS on with network off
            // gives false.
            if (gpsEnabled && networkEnabled)
                viewModel?.visible?.value = true
            else {
                viewModel?.visible?.value = false
            }

        }
    }
}
