/*
 * Keeps Google Map markers in step with nearby riders and with one tracked driver, drawing each
 * with a vehicle icon loaded from the JSON given at construction. The constructor starts
 * asynchronous Glide loads that fill markerIcons, and getIcon looks icons up there, so markers
 * created before a load finishes use the map's default marker. updateNearbyRiders reconciles
 * riderMarkers and markers against each fresh rider list, adding markers for new riders and
 * animating known ones with a fresh RouteAnimator. onLocateDriverResponse drives the single driver
 * marker through markerAnimator, using currentLocation and targetLocation to chain animated
 * segments.
 */
package app.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import app.graphql.LocateRiderSubscription
import app.graphql.NearByRidersQuery
import app.map.RouteAnimator
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.three60.cabioclient.R
import org.json.JSONObject
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.graphics.drawable.toBitmap
import app.booking.model.PulseAnimatorData
import java.util.concurrent.TimeUnit

/**
 * A null json leaves markerIcons empty and updateLocationIntervalMs null, so every marker uses the
 * default icon and every animation lasts 8000 ms.
 */
class NearbyRidersMarkers(
    val googleMap: GoogleMap,
    json: String?,
    val context: Context
) {
    /**
     * Filled from Glide callbacks in the order loads finish, not the order of the topview array.
     */
    val markerIcons = ArrayList<VehicleMarkerIconData>()
    /**
     * Entries are only added for riders with non-empty latitude and longitude, which the later !!
     * reads of stored riders rely on.
     */
    val riderMarkers = ArrayList<NearByRidersMarkerData>()
    /**
     * Null until the first valid driver update, and null again after an invalid one.
     */
    var driverMarkerData: NearByRidersMarkerData? = null
    /**
     * Used only for the driver marker; each rider move builds its own RouteAnimator.
     */
    val markerAnimator = RouteAnimator()
    /**
     * Every rider marker ever added; removing a marker from the map does not take it out of this
     * list, so it can hold markers already removed.
     */
    val markers = ArrayList<Marker?>()
    /**
     * Milliseconds from partner_update_location, used as each animation's duration, with 8000 ms
     * when null.
     */
    var updateLocationIntervalMs: Long? = null
    init {
        // A null json skips all parsing.
        json?.let {
            JSONObject(it).run {
                Log.i("TAG", "getServices: $this")
                // getLong throws if the key is missing or not numeric, so any non-null json must
                // carry it.
                updateLocationIntervalMs = this.getLong("partner_update_location")
                // Each topview element is an array read by index: 0 is the vehicle type, 1 the
                // image to load, 2 the size string.
                optJSONArray("topview")?.let { response ->
                    if (response.length() > 0) {
                        // Runs once per element, since the count of 0 until n is just n.
                        repeat((0 until response.length()).count()) { i ->
                            val array = response.optJSONArray(i)
                            // Each load runs asynchronously, so the constructor returns before any
                            // icon exists.
                            val bitmaps = Glide.with(context)
                                .load(array.getString(1))
                                .placeholder(R.drawable.ic_bike_2)

                            bitmaps.into(object :
                                CustomTarget<Drawable>() {
                                // A size of "48x64" gives dimens [48, 64] and a 48 by 64 bitmap; a
                                // size with fewer than two parts fails on dimens[1], and a
                                // non-integer part fails in toInt.
                                override fun onResourceReady(
                                    resource: Drawable, transition: Transition<in Drawable>?
                                ) {
                                    // icon size is given as "<width>x<height>"
                                    val dimens =
                                        array.getString(2).split("x").take(2).map { dim -> dim.toInt() }
                                    val markerIcon = VehicleMarkerIconData(
                                        vehicleType = array.getString(0),
                                        markerIcon = resource.toBitmap(dimens[0], dimens[1])
                                    )
                                    markerIcons.add(markerIcon)
                                    Log.d("markerIcon", "onResourceReady: $markerIcon")
                                }

                                // Left empty, so a bitmap already stored in markerIcons stays
                                // there after Glide clears the load.
                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })
                        }
                    }
                }
            }
        }
    }



        /**
         * Returns null for a null or unmatched type and for any type whose load has not finished;
         * with duplicate types, the load that finished first wins.
         */
        fun getIcon(vehicleType: String?): Bitmap? {
        return markerIcons.find { it.vehicleType == vehicleType }?.markerIcon
    }

    /**
     * Creates the driver marker on the first valid update, animates it on later ones, and removes
     * it on a null response or one with an empty latitude or longitude.
     */
    fun onLocateDriverResponse(response: LocateRiderSubscription.LocateRider?) {
        if (response != null && !response.latitude.isNullOrEmpty() && !response.longitude.isNullOrEmpty()) {
            Log.d("subscription", "locateDriverResponse: if true")
            if (driverMarkerData == null) {
                Log.d("subscription", "locateDriverResponse: if null")
                // vehicleDescription must be a JSON object. A missing "type" key gives no icon.
                val icon = getIcon(
                    response.vehicleDescription?.let { JSONObject(it) }
                        ?.optString("type")
                )
                driverMarkerData = NearByRidersMarkerData(
                    rider = NearByRidersQuery.NearByRider(
                        id = response.partnerId,
                        latitude = response.latitude,
                        longitude = response.longitude,
                        bearing = response.bearing,
                        vehicleType = response.vehicleDescription?.let { JSONObject(it).optString("type") },
                    ),
                    marker = googleMap.addMarker(
                        MarkerOptions().apply {
                            position(
                                LatLng(
                                    response.latitude.toDouble(),
                                    response.longitude.toDouble()
                                )
                            )
                            // Without a loaded icon the marker keeps the map's default.
                            if (icon != null) this.icon(BitmapDescriptorFactory.fromBitmap(icon))
                        })
                )

                // Tags the marker with partnerId, as rider markers are tagged with the rider id.
                driverMarkerData?.marker?.setTag(response.partnerId)
                // Binds markerAnimator to this marker and icon once; later updates only call
                // animateSegment on it.
                markerAnimator.setup(
                    icon,
                    driverMarkerData?.marker,
                    arrayListOf(),
                    googleMap
                )


            } else {
                val lat = response.latitude.toDouble()
                val lng = response.longitude.toDouble()
                // the previous target becomes the start of the next animated segment
                if (currentLocation != null && targetLocation != null) {
                    currentLocation = targetLocation
                    targetLocation = LatLng(lat, lng)
                } else {
                    // On the first update after creation, both locations become the new point, so
                    // the segment below runs from that point to itself: updates A, B, C give
                    // segments B to B, then B to C.
                    targetLocation = LatLng(lat, lng)
                    currentLocation = targetLocation
                }
                Log.d("subscription", "locateDriverResponse: else not null")
                // Stores the new coordinates, which the animation end point below reads back.
                driverMarkerData?.let {
                    it.rider = NearByRidersQuery.NearByRider(
                        id = response.partnerId,
                        latitude = response.latitude,
                        longitude = response.longitude,
                        bearing = response.bearing,
                        vehicleType = response.vehicleDescription?.let { JSONObject(it).optString("type") },
                    )
                }

                // Animates from currentLocation to the new position over the update interval, or
                // over 8000 ms when it is unset.
                currentLocation?.let {
                    Log.d(
                        "subscription",
                        "animateLocateDriver: $it -- ${driverMarkerData?.rider?.longitude}"
                    )
                    markerAnimator.let { animator ->
                        animator.animateSegment(
                            driverMarkerData?.marker,
                            it,
                            LatLng(
                                driverMarkerData?.rider?.latitude!!.toDouble(),
                                driverMarkerData?.rider?.longitude!!.toDouble()
                            ),
                            duration = updateLocationIntervalMs ?: TimeUnit.SECONDS.toMillis(8L)
                        )
                    }
                }
            }
        } else {
            Log.d("subscription", "locateDriverResponse: if false")
            // Removes the marker and drops the data, so the next valid response creates a new
            // marker and calls setup again.
            driverMarkerData?.marker?.remove()
            // currentLocation and targetLocation are kept, so the first update after a new marker
            // animates from the last target held before the reset.
            driverMarkerData = null
        }
    }

     /**
      * Last end point of the driver animation; together with currentLocation it chains each
      * segment onto the previous one.
      */
     var targetLocation: LatLng? = null
     /**
      * Start point of the next driver animation segment.
      */
     var currentLocation: LatLng? = null
    /**
     * Null entries in riders are skipped, and riders without both coordinates get no marker.
     */
    fun updateNearbyRiders(riders: List<NearByRidersQuery.NearByRider?>?) {

        // Every stored entry whose id is absent from the new list loses its marker.
        riderMarkers.filter { MatchingItemPredicate(riders).test(it) }.forEach { it.marker?.remove() }

        // Uses the same test as the filter above, so the entries whose markers were just removed
        // are the ones taken out of riderMarkers.
        riderMarkers.removeIf(MatchingItemPredicate(riders))

        if (riders.isNullOrEmpty()) {
            // Removes every marker ever added, but markers itself is not cleared, so its entries
            // stay.
            markers.forEach { it?.remove() }
        } else {


            riders.forEach { rider ->
                if (rider != null) {
                    val icon = getIcon(rider.vehicleType)
                    // True only for the first rider handled when the list started empty; once that
                    // rider is added, later riders take the else branch, which adds markers the
                    // same way. For riders r1 and r2 on an empty list, r1 is added here and r2 by
                    // the else branch.
                    if (riderMarkers.isEmpty()) {
                        if (!rider.latitude.isNullOrEmpty() && !rider.longitude.isNullOrEmpty()) {
                            val latLng = LatLng(
                                rider.latitude.toDouble(), rider.longitude.toDouble()
                            )
                            googleMap.addMarker(
                                MarkerOptions().apply {
                                    position(latLng)
                                    if (icon != null) this.icon(BitmapDescriptorFactory.fromBitmap(icon))
                                }
                            ).apply {
                                // The tag holds the rider id, which the move test below compares
                                // against.
                                this?.setTag(rider.id)
                                markers.add(this)
                                riderMarkers.add(
                                    NearByRidersMarkerData(
                                        rider = rider,
                                        marker = this
                                    )
                                )
                            }
                        }
                    } else {

                        // An update counts as a move only when the rider has coordinates and both
                        // the stored rider and the marker tag carry this id. Otherwise a new marker
                        // is added.
                        if (!rider.latitude.isNullOrEmpty() && !rider.longitude.isNullOrEmpty() &&
                            riderMarkers.filter { it.rider.id == rider.id && it.marker?.getTag() == rider.id }
                                .isNotEmpty()
                        ) {
                            // Takes the first entry with this id, which, if ids repeat, may not be
                            // the entry whose tag matched.
                            val riderData = riderMarkers.first { it.rider.id == rider.id }
                            val index = riderMarkers.indexOf(riderData)
                            // A fresh animator per move, set up with this rider's icon and no
                            // pulse data; the segment runs from the stored rider's coordinates to
                            // the new ones.
                            RouteAnimator().apply {
                                setup(
                                    icon,
                                    riderData.marker,
                                    arrayListOf<PulseAnimatorData>(),
                                    googleMap
                                )
                            }.animateSegment(
                                marker = riderData.marker,
                                from = LatLng(
                                    riderData.rider.latitude!!.toDouble(),
                                    riderData.rider.longitude!!.toDouble()
                                ),
                                to = LatLng(
                                    rider.latitude!!.toDouble(),
                                    rider.longitude!!.toDouble()
                                ),
                                duration = updateLocationIntervalMs ?: TimeUnit.SECONDS.toMillis(8L)
                            )
                            // apply already updates the entry in place; set writes the same object
                            // back at its index.
                            riderMarkers.set(
                                index, riderData.apply {
                                    this.rider = rider
                                }
                            )
                        } else {
                            // Riders without both coordinates are skipped, as in the first branch.
                            if (!rider.latitude.isNullOrEmpty() && !rider.longitude.isNullOrEmpty()) {
                                val latLng = LatLng(
                                    rider.latitude.toDouble(), rider.longitude.toDouble()
                                )
                                googleMap.addMarker(
                                    MarkerOptions().apply {
                                        position(latLng)
                                        if (icon != null) this.icon(BitmapDescriptorFactory.fromBitmap(icon))
                                    }
                                ).apply {
                                    this?.setTag(rider.id)
                                    markers.add(this)
                                    riderMarkers.add(
                                        NearByRidersMarkerData(
                                            rider = rider,
                                            marker = this
                                        )
                                    )
                                }
                            }
                        }
                    }

                }
            }


        }
    }
}
