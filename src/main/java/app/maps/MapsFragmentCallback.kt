/*
 * Routes asynchronous results for the booking map screen back into SetOnMapsFragment: a one-shot
 * device location, camera movement, and LiveData emissions whose meaning depends on the kind
 * passed at construction. Each instance handles one kind, and onChanged casts its input to the
 * type that kind expects, so pairing an instance with the wrong source fails with a
 * ClassCastException. Kind 1 follows the nearest rider and fits the camera around the rider and
 * one trip endpoint. Kind 4 applies the server booking state to the screen, the timer service and
 * the preferences, kind 3 undoes a declined booking, and any other kind handles the create-booking
 * result. The handlers share state through fragment fields such as findMeResponse, isRideRequested
 * and nearbyRidersJob, so the order in which those fields are set matters across kinds.
 */
package app.maps

import android.app.ActivityManager
import android.content.Context
import android.location.Location
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.booking.InitialBookingModel
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.booking.model.BookingDeclinedModel
import app.graphql.CreateBookingMutation
import app.graphql.GetClientBookingStateQuery
import app.graphql.LocateRiderSubscription
import app.map.AppUtils
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.three60.cabioclient.R
import com.valsadex.ui.maps.SetOnMapsFragment
import com.valsadex.ui.maps.TimerService
import kotlin.math.roundToInt

/**
 * All shared state lives on fragment, and kind is fixed for the instance's lifetime, so a fragment
 * that needs several of these behaviours creates several callbacks with different kind values.
 */
class MapsFragmentCallback(
    val fragment: SetOnMapsFragment,
    val kind: Int
) : OnCompleteListener<Any?>, Observer<Any?>, GoogleMap.OnCameraMoveListener {

    /**
     * Runs repeatedly while the camera moves, so it only resets fields and views: the location
     * text shows a placeholder, and the bottom layout gets 20 px of bottom padding with the other
     * three sides set to zero.
     */
    override fun onCameraMove() {
        with(fragment) {
            // After the user pans the map, any later read of cancellationTokenSource on the
            // fragment sees null.
            cancellationTokenSource = null
            binding.locationBar.locationText.text = "Fetching location.."
            binding.bottomLayout.setPadding(0, 0, 0, 20)
        }
    }


    // Stores the fetched location in the preferences
    override fun onComplete(locationTask: Task<Any?>) {
        with(fragment) {
            // A null location makes the `!!` below throw inside the `try`. That exception is
            // swallowed, so the stored coordinates keep their previous values.
            // A failed task counts as null.
            val result = (if (locationTask.isSuccessful) locationTask.result else null) as Location?

            try {
                // Coordinates are stored as decimal strings under current_latitude and
                // current_longitude, so readers must parse them back, and apply writes in the
                // background without reporting failure.
                val editor = preferences.edit()
                editor.putString("current_latitude", result!!.latitude.toString())
                editor.putString("current_longitude", result.longitude.toString())
                editor.apply()
            } catch (e: Exception) {
            }
        }
    }


    override fun onChanged(it: Any?) {
        // The cast at the top of each branch is the only type check, and a mismatched payload
        // throws before any state changes.
        when (kind) {
            1 -> {
                it as Result<*>

                when (it) {
                    is Result.Empty<*> -> {
                        Log.i("subscription", "loading")
                    }
                    is Result.Failure<*> -> {
                        // A failed subscription result only logs its cause and returns, leaving
                        // the map and the fragment fields as they were.
                        Log.i("subscription", "failure ${it.cause}")
                        return
                    }
                    is Result.Loading<*> -> {
                        session.SessionUtils.handleUnauthorized(fragment.requireActivity())
                    }
                    is Result.Success<*> -> {
                        // The payload is cast without a check to the subscription response, and a
                        // null response or a missing locateRider gives a null nearestRider rather
                        // than an error.
                        val response = it.data as ApolloResponse<LocateRiderSubscription.Data>?
                        val nearestRider = response?.data?.locateRider
                        Log.i("subscription", "success $nearestRider ")

                        // The renderer receives every update, including null, before the guards
                        // below, so it keeps getting rider positions even after the camera fit has
                        // run.
                        fragment.mapRenderer?.onLocateDriverResponse(nearestRider)

                        // isRideRequested gates the camera fit. It is set below and cleared only
                        // by the kind 4 handler on a PickedUp, Dropped or Accepted update, so the
                        // fit runs once after each such update.
                        if (fragment.isRideRequested) return

                        if (nearestRider == null) return
                        // Without a stored booking there is no endpoint to frame, so the camera is
                        // left alone, and findMeResponse is filled by the kind 4 handler.
                        val rider = fragment.findMeResponse ?: return

                        // Set before any camera work, so each later emission returns at the guard
                        // above until kind 4 clears the flag again.
                        fragment.isRideRequested = true // Safeguard to only trigger once

                        val boundsBuilder = LatLngBounds.Builder()
                        if (rider.status == "Accepted") {
                            boundsBuilder.include(
                                LatLng(
                                    rider.locations!!.pickup!!.latitude!!.toDouble(),
                                    rider.locations.pickup.longitude!!.toDouble()
                                )
                            )
                        } else {
                            boundsBuilder.include(
                                LatLng(
                                    rider.locations!!.drop!!.latitude!!.toDouble(),
                                    rider.locations.drop.longitude!!.toDouble()
                                )
                            )
                        }
                        boundsBuilder.include(
                            LatLng(
                                nearestRider.latitude!!.toDouble(),
                                nearestRider.longitude!!.toDouble()
                            )
                        )

                        val bounds = boundsBuilder.build() // Adjust camera bounds

                        val dm = fragment.resources.displayMetrics
                        val cu = try {
                            // The bounds are fitted into a box as wide as the screen and 1/2.5 of
                            // its height, with no padding. On a 1080 x 2400 px display that box is
                            // 1080 x 960 px, since 2400 / 2.5 = 960.
                            val update = CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                dm.widthPixels,
                                (dm.heightPixels / 2.5).roundToInt(),
                                0
                            )
                            update
                        } catch (e: RemoteException) {
                            // The Maps binder failure is rethrown as RuntimeRemoteException, so
                            // the error escapes onChanged instead of being swallowed.
                            throw RuntimeRemoteException(e)
                        }
                        val map = fragment.mMaps
                        try {
                            map.animateCamera(cu)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }

                        val currentMap = fragment.mMaps
                        val previous = currentMap.cameraPosition
                        currentMap.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    previous.target,
                                    previous.zoom,
                                    previous.tilt,
                                    previous.bearing
                                )
                            )
                        )
                    }
                }
            }

            4 -> {
                it as GetClientBookingStateQuery.BookingState?

                if (it == null) {
                    // A null booking state means there is no active booking, and only the stored
                    // response is dropped, leaving the map and the jobs untouched.
                    fragment.findMeResponse = null
                    return
                }

                // A missing status or TransactionComplete ends the booking. The nearby-riders job
                // is cancelled and set to null so later checks see no stale job, the map is
                // cleared, and the stored response is dropped before returning.
                if (it.status == null || it.status == "TransactionComplete") {
                    fragment.nearbyRidersJob?.cancel()
                    fragment.nearbyRidersJob = null
                    fragment.clearMapState()
                    fragment.findMeResponse = null
                    return
                }


                // Any other status is an active booking. ready is posted false, and the response
                // is stored first, so it is already set when restoreBookingState runs. Once the
                // map is available, it is handed to CameraCallback together with the status.
                fragment.bookingViewModel.ready.postValue(false)
                fragment.findMeResponse = it
                fragment.restoreBookingState()

                val status = it.status
                val mapFragment = fragment.mapFragment
                if (mapFragment != null) {
                    mapFragment.getMapAsync(CameraCallback(fragment, status))
                }
                val dropName = it.locations?.drop?.name
                val dropLatitude = it.locations?.drop?.latitude
                val dropLongitude = it.locations?.drop?.longitude
                val pickupName = it.locations?.pickup?.name
                val pickupLatitude = it.locations?.pickup?.latitude
                val pickupLongitude = it.locations?.pickup?.longitude
                // Each endpoint field stays null when the server left it out, since every step of
                // the chain uses ?., and the one model object is shared between the fragment field
                // and the view model.
                fragment.bookingLocations = InitialBookingModel(
                    pickupName,
                    pickupLatitude,
                    pickupLongitude,
                    dropName,
                    dropLatitude,
                    dropLongitude
                )
                fragment.bookingViewModel.initialBookingModel.value =
                    fragment.bookingLocations

                // Pending switches the screen to the searching layout. The pick view, the
                // searching views, the cancel button and the vehicle image are shown, the booking
                // controls and the rider details are hidden, and setMyLocationEnabled(false) is
                // called.
                if (it.status == "Pending") {
                    fragment.binding.rideStatusLayout.statusText.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.SecondaryColor)
                    )
                    fragment.resetMapMargins()

                    fragment.binding.fragmentSetOnMapsLocationPickView
                        .setVisibility(View.VISIBLE)
                    fragment.binding.locationBar
                        .locationBarLayout
                        .setVisibility(View.GONE)
                    fragment.binding.rideStatusLayout
                        .searchingLayout
                        .setVisibility(View.VISIBLE)
                    fragment.binding.rideStatusLayout
                        .searchProgress
                        .setVisibility(View.VISIBLE)
                    fragment.binding.confirmLocationLayout
                        .setVisibility(View.GONE)
                    fragment.setMyLocationEnabled(false)

                    (fragment.binding.bookingPanel
                        .bottomSheet as CoordinatorLayout).setVisibility(View.GONE)
                    fragment.binding.vehicleOptionsLayout.setVisibility(View.GONE)
                    fragment.binding.locationButton.setVisibility(View.GONE)
                    fragment.binding.rideStatusLayout
                        .cancelButton
                        .setVisibility(View.VISIBLE)
                    fragment.binding.rideStatusLayout
                        .driverDetailsLayout
                        .setVisibility(View.GONE)
                    fragment.binding.rideStatusLayout
                        .rideActionsLayout
                        .setVisibility(View.GONE)
                    fragment.binding.rideStatusLayout
                        .vehicleImage
                        .setVisibility(View.VISIBLE)

                    // The progress bar's maximum is fragment.bookingTtl, so progress set on this
                    // bar is measured against that value.
                    fragment.binding.rideStatusLayout.searchProgress.max = fragment.bookingTtl
                    fragment.binding.rideStatusLayout.statusText.text =
                        fragment.resources.getString(R.string.searchingForRider)
                    // The cancel button gets a PromoClickListener built with kind 2, and that
                    // listener decides what the tap does.
                    fragment.binding.rideStatusLayout.cancelButton.setOnClickListener(
                        PromoClickListener(fragment, 2)
                    )
                    fragment.binding.bookingSummary
                        .summaryLayout
                        .setVisibility(View.GONE)
                    // findMeResponse was set to the non-null booking above, so this check passes
                    // here, and images load only when the response carries a vehicleImage.
                    if (fragment.findMeResponse != null) {
                        if (fragment.findMeResponse!!.vehicleImage != null) {
                            // The same vehicle image is loaded into three views with identical
                            // requests: the status card image, the summary image and the
                            // thumbnail. Each is sized to 160 x 90 dp converted to pixels and
                            // cached with DiskCacheStrategy.ALL, which keeps both the source and
                            // the transformed data on disk.
                            Glide.with(fragment)
                                .load(
                                    fragment.findMeResponse
                                        ?.vehicleImage
                                )
                                .override(
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        160
                                    ),
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        90
                                    )
                                )
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(fragment.binding.rideStatusLayout.vehicleImage)
                            Glide.with(fragment)
                                .load(
                                    fragment.findMeResponse
                                        ?.vehicleImage
                                )
                                .override(
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        160
                                    ),
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        90
                                    )
                                )
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(
                                    fragment.binding.bookingSummary
                                        .summaryVehicleImage
                                )
                            Glide.with(fragment)
                                .load(
                                    fragment.findMeResponse
                                        ?.vehicleImage
                                )
                                .override(
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        160
                                    ),
                                    AppUtils.dpToPx(
                                        fragment.requireContext(),
                                        90
                                    )
                                )
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(fragment.binding.rideStatusLayout.vehicleThumbnail)
                        }
                        // Distance prefers the booking's estimatedDistance and falls back to
                        // estimated_distance from initiateBookingResponse, with the unit appended
                        // as text.
                        fragment.binding.rideStatusLayout.distanceText.text =
                            "" +
                                    (fragment
                                        .findMeResponse
                                        ?.estimatedDistance
                                        ?: fragment
                                            .initiateBookingResponse
                                            ?.estimated_distance) + " KM"
                        // The amount shown is the first positive value of discountedAmount and
                        // totalAmount, with the selected payment option as the fallback. For
                        // example, discountedAmount 0.0 and totalAmount 250.0 show Rs 250.0, while
                        // both at 0.0 or null fall through to amountToPay.
                        val payment = if ((fragment.findMeResponse?.discountedAmount ?: 0.0) > 0.0) {
                            fragment.findMeResponse?.discountedAmount
                        } else if ((fragment.findMeResponse?.totalAmount ?: 0.0) > 0.0) {
                            fragment.findMeResponse?.totalAmount
                        } else {
                            fragment.selectedPaymentOption
                                ?.amountToPay
                        }
                        Log.d("payment", "first: $payment" + " -- " + fragment.findMeResponse?.discountedAmount + " -- " + fragment.findMeResponse?.totalAmount + " -- " + fragment.selectedPaymentOption?.amountToPay)

                        fragment.binding.rideStatusLayout.amountText.text =
                            "Rs $payment"

                        // Whether TimerService is running is found by scanning the running
                        // services for its class name, and the loop stops at the first match.
                        val manager = fragment
                            .requireContext()
                            .getSystemService(
                                Context.ACTIVITY_SERVICE
                            ) as ActivityManager
                        var serviceRunning = false
                        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                            if (service.service.className == TimerService::class.java.name) {
                                serviceRunning = true
                                break
                            }
                        }
                        // If the service is already running and an intent exists, it is stopped
                        // and started again, so every Pending update restarts it with timerIntent.
                        if (serviceRunning && fragment.timerIntent != null) {
                            fragment.requireContext().stopService(fragment.timerIntent)
                            fragment.requireContext().startService(fragment.timerIntent)
                        } else {
                            fragment.requireContext().startService(fragment.timerIntent)
                        }
                    }
                } else {
                    // For any status other than Pending, the timer service is stopped whenever an
                    // intent exists.
                    if (fragment.timerIntent != null) {
                        fragment.requireContext().stopService(fragment.timerIntent)
                    }
                    Log.d("subscription", " status -> ${it.status}")
                    // Clearing isRideRequested for these three statuses lets the kind 1 handler
                    // fit the camera again on the next rider location.
                    if (it.status == "PickedUp" || it.status == "Dropped" || it.status == "Accepted") {
                        fragment.isRideRequested = false
                        // Starts tracking the rider unless that job is already running
                        val viewModel = fragment.mapsViewModel
                        val job = viewModel.locateRiderJob
                        if (job == null || !job.isActive) {
                            // The job is launched in the view model's scope on Dispatchers.IO, so
                            // it outlives this callback and is cancelled with the view model.
                            // Keeping it in locateRiderJob lets the check above avoid starting a
                            // second one.
                            viewModel.locateRiderJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                                with(LocateCoroutine(viewModel)) { invoke() }
                            }
                        }
                    } else {
                        // Other active statuses clear the map state but keep findMeResponse and
                        // the booking model set above.
                        fragment.clearMapState()
                    }

                    // PickedUp and Dropped store a status text under get_ride_status and post the
                    // same text as a message. Accepted instead stores buildFindMeRiderModel as
                    // Gson JSON under rider_in_way_response before updating the driver status, and
                    // any other status writes nothing here.
                    when (it.status) {
                        "PickedUp" -> {
                            fragment.updateDriverStatus(it.status!!)
                            val editor = fragment.preferences.edit()
                            editor.putString("get_ride_status", "Towards Destination")
                            editor.apply()
                            fragment.bookingViewModel.message.postValue("Towards Destination")
                        }

                        "Dropped" -> {
                            fragment.updateDriverStatus(it.status!!)
                            val editor = fragment.preferences.edit()
                            editor.putString("get_ride_status", "Reached to destination")
                            editor.apply()
                            fragment.bookingViewModel.message.postValue("Reached to destination")
                        }

                        "Accepted" -> {
                            val editor = fragment.preferences.edit()
                            editor.putString(
                                "rider_in_way_response",
                                Gson().toJson(fragment.buildFindMeRiderModel())
                            )
                            editor.apply()
                            fragment.updateDriverStatus(it.status!!)
                        }
                    }
                }
                // This is reached by every non-null active state that did not return early. It
                // resets isDestroyedFlag, enables the book button again and hides the full-screen
                // progress, the same steps as the create-booking failure path.
                fragment.isDestroyedFlag = false
                fragment.binding.bookingPanel.bookButton.isEnabled = true
                // The progress view is cast to ConstraintLayout and hidden through isVisible,
                // which sets it to GONE rather than INVISIBLE.
                val snackbar = fragment.binding.progressLayout.fullScreenProgressBar as androidx.constraintlayout.widget.ConstraintLayout
                snackbar.isVisible = false
            }

            3 -> {
                it as BookingDeclinedModel?
                if (it == null)
                    return
                // mMaps is lateinit; nothing is done before the map is ready
                val mapReady = try {
                    fragment.mMaps
                    true
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                if (!mapReady)
                    return

                // With the map ready, the user sees a toast, the map and the booking are reset,
                // and the BOOKING_DECLINED preference is written as false.
                Toast.makeText(
                    fragment.requireContext(),
                    "Booking Declined",
                    Toast.LENGTH_SHORT
                ).show()

                fragment.clearMapState()

                Log.i("wpoeiwpewe", "booking decliend $it")

                fragment.resetBooking()
                val editor = fragment.preferences.edit()
                editor.putBoolean("BOOKING_DECLINED", false)
                editor.apply()
            }

            else -> {
                // Any kind other than 1, 3 and 4 is treated as the create-booking result.
                it as Result<*>

                // Empty sets isDestroyedFlag to true, and Loading passes the activity to
                // handleUnauthorized.
                when (it) {
                    is Result.Empty<*> -> fragment.isDestroyedFlag = true
                    is Result.Failure<*> -> {
                        // A failed create resets the booking, shows the failure cause in a toast
                        // and restores the booking controls, then returns before the success
                        // steps.
                        fragment.resetBooking()
                        Toast.makeText(
                            fragment.requireContext(),
                            it.cause,
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.isDestroyedFlag = false
                        fragment.binding.bookingPanel.bookButton.isEnabled = true
                        val snackbar = fragment.binding.progressLayout.fullScreenProgressBar as androidx.constraintlayout.widget.ConstraintLayout
                        snackbar.isVisible = false
                        return
                    }

                    is Result.Loading<*> -> {
                        session.SessionUtils.handleUnauthorized(fragment.requireActivity())
                    }

                    is Result.Success<*> -> {
                        val response = it.data as ApolloResponse<CreateBookingMutation.CreateBookingData>?
                        val data = response?.data

                        // On success the listener is told first. Then ready is posted false, the
                        // nearby-riders job is cancelled and set to null, and the renderer gets an
                        // empty list so it has no nearby riders left to draw.
                        fragment.listener.onBookingCreated()
                        fragment.bookingViewModel.ready.postValue(false)
                        fragment.nearbyRidersJob?.cancel()
                        fragment.nearbyRidersJob = null
                        fragment.mapRenderer?.updateNearbyRiders(emptyList())
                    }
                }
            }
        }
    }

}
