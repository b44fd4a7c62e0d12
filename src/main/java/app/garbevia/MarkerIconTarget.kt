/*
 * Glide target that adds a map marker for a partner once that partner's icon drawable has loaded.
 * The marker sits at the partner's reported coordinates, is titled with the partner's name and
 * shows the loaded image centered on the point. Partners without complete coordinates get no
 * marker.
 */
package app.garbevia

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.graphql.GetValnoNixByLocationQuery
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MarkerIconTarget(val mapController: MapController,val location: GetValnoNixByLocationQuery.Location2?,val markerInfo: GetValnoNixByLocationQuery.Partner) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val markerOptions = MarkerOptions()
        // A position is set only when location, longitude and latitude are all non-null. Otherwise
        // no marker is added.
        if (location != null) {
            val longitude = location.longitude
            if (longitude != null) {
                val latitude = location.latitude
                val position = if (latitude != null) LatLng(latitude.toDouble(), longitude.toDouble()) else null
                if (position != null) {
                    markerOptions.position(position)
                }
            }
        }
        // Center the icon on the position
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.title(markerInfo.name)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resource.toBitmap()))
        // Returns early when no position was set, since there is no point to place the marker on.
        if (markerOptions.position == null) return
        mapController.googleMap.addMarker(markerOptions)
    }

    /**
     * Nothing to release, because this target keeps no reference to the loaded drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
