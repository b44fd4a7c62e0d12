/*
 * Moves a map marker along routePolylineList using runnables posted to main-thread Handlers.
 * animateSegment turns the marker and posts a PointAnimation, which moves it one segment in frames
 * about 16 ms apart. When a move ends, PointAnimation advances mIndexCurrentPoint and, if another
 * segment follows, posts a SegmentAnimation that turns the icon bitmap toward it. That runnable
 * then calls animateSegment again, and the chain repeats until the last point. setup sets neither
 * routePolylineList nor mIndexCurrentPoint, and nothing here starts the first segment, so the
 * caller fills both fields and calls animateSegment once.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.animation.LinearInterpolator

import app.booking.model.PulseAnimatorData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlin.math.abs

/**
 * Moves the marker along routePolylineList, alternating a movement (PointAnimation) with an icon
 * turn (SegmentAnimation). mIndexCurrentPoint is the start index of the segment in progress.
 */
class RouteAnimator {
    /**
     * Source icon that every turn rotates a copy of. It must be non-null once any segment follows
     * the first.
     */
    var routeBitmap: Bitmap? = null
    var marker: Marker? = null
    var map: GoogleMap? = null
    var mIndexCurrentPoint = 0
    /**
     * Duration in ms of each icon turn run by SegmentAnimation.
     */
    var initialDuration = 800
    /**
     * Duration in ms of each move started by SegmentAnimation. The first move uses the duration
     * its caller passes.
     */
    var segmentDuration = 1200
    var followCamera = false
    /**
     * Route points. With n points there are n - 1 segments.
     */
    var routePolylineList = arrayListOf<LatLng>()
    var data = arrayListOf<PulseAnimatorData>()

    companion object {
        @JvmStatic
        fun bearing(p1: LatLng, p2: LatLng): Double {
            val lat1 = p1.latitude * Math.PI / 180
            val lon1 = p1.longitude * Math.PI / 180
            val lat2 = p2.latitude * Math.PI / 180
            val lon2 = p2.longitude * Math.PI / 180

            val y = Math.sin(lon2 - lon1) * Math.cos(lat2)
            val x = Math.cos(lat1) * Math.sin(lat2) -
                    Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)
            return Math.atan2(y, x)
        }
    }

    fun setup(
        routeBitmap: Bitmap?,
        marker: Marker?,
        data: ArrayList<PulseAnimatorData>,
        mMaps: GoogleMap
    ) {
        this.routeBitmap = routeBitmap
        this.marker = marker
        // Appends rather than replaces, so repeated setup calls accumulate entries.
        this.data.addAll(data)
        this.map = mMaps
        followCamera = false // controls whether the camera follows the moving marker.
    }

    private fun rotateMarkerTowards(marker: Marker?, from: LatLng, to: LatLng) {
        // Degrees fall in (-180, 180], and Marker rotation is clockwise, the same sense as the
        // bearing.
        val degrees = (bearing(from, to) * 180 / Math.PI).toFloat()
        val matrix = Matrix()
        matrix.postRotate(degrees)
        if (marker != null) {
            try {
                // A RemoteException from the maps service is rethrown unchecked as
                // RuntimeRemoteException, here and in the runnables.
                marker.setRotation(degrees)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    fun animateSegment(
        marker: Marker?,
        from: LatLng,
        to: LatLng,
        duration: Long
    ) {
        // The handler runs its runnables on the main thread, where Marker and GoogleMap calls must
        // be made.
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val interpolator = LinearInterpolator()

        rotateMarkerTowards(marker, from, to) // turn the marker toward the segment direction

        // For Point Animation
        handler.post(PointAnimation(start, interpolator, duration, to, from, marker, this, handler))
    }

    class PointAnimation(
        val start: Long,
        val interpolator: LinearInterpolator,
        val duration: Long,
        val to: LatLng,
        val from: LatLng,
        val marker: Marker?,
        val routeAnimator: RouteAnimator,
        val handler: Handler
    ) : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - start
            // LinearInterpolator returns its input, so t is the elapsed fraction of duration and
            // reaches 1 only after duration ms.
            val t = interpolator.getInterpolation(elapsed.toFloat() / duration).toDouble()

            val lat = from.latitude + (to.latitude - from.latitude) * t

            // Fix longitude wraparound issue
            val deltaLng = to.longitude - from.longitude
            // This takes the short way across 180. From 179 to -179 the delta is -358, which
            // becomes -358 + 360 = 2, so the marker moves 2 degrees east past 180 and LatLng wraps
            // the value back into range.
            val lng = if (abs(deltaLng) > 180) {
                from.longitude + (deltaLng - 360 * Math.signum(deltaLng)) * t
            } else {
                from.longitude + deltaLng * t
            }
            if (marker != null) {
                try {
                    marker.setPosition(LatLng(lat, lng))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // Each frame snaps the camera, without animation, to the marker at zoom 17 with no
            // tilt and north up.
            if (routeAnimator.followCamera) {
                routeAnimator.map?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(LatLng(lat, lng), 17f, 0f, 0f)
                    )
                )
            }
            for (item in routeAnimator.data) {
                item.javaClass
            }
            if (marker != null) {
                try {
                    // The info window is re-shown every frame so it stays with the marker's new
                    // position.
                    marker.showInfoWindow()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // A 16 ms delay gives roughly 60 frames per second, and the first run with t ≥ 1 ends
            // the move.
            if (t < 1.0) {
                // Not done yet, schedule next frame
                handler.postDelayed(this, 16L)
            } else {
                // After the increment, the finished segment is [index-1, index] and the next one
                // is [index, index+1]. With 4 points, index becomes 1 after segment 0, and 1 < 3
                // so a turn follows. After segment 2, index becomes 3 and nothing more runs.
                routeAnimator.mIndexCurrentPoint++

                // If we still have segments left, animate the next one
                if (routeAnimator.mIndexCurrentPoint < routeAnimator.routePolylineList.size - 1) {
                    val from = routeAnimator.routePolylineList[routeAnimator.mIndexCurrentPoint - 1]
                    val to = routeAnimator.routePolylineList[routeAnimator.mIndexCurrentPoint]
                    val next = routeAnimator.routePolylineList[routeAnimator.mIndexCurrentPoint + 1]

                    val oldRotation = (bearing(from, to) * 180 / Math.PI).toFloat()
                    // The turn goes from the finished segment's heading to the next segment's
                    // heading. For example, 90 then 0 gives a rotationDelta of -90, the plain
                    // difference of the two angles.
                    val newRotation = (bearing(to, next) * 180 / Math.PI).toFloat()

                    val nextMarker = routeAnimator.marker
                    // Turns last initialDuration, and the move after each turn lasts
                    // segmentDuration.
                    val nextDuration = routeAnimator.initialDuration.toLong()
                    val nextHandler = Handler(Looper.getMainLooper())
                    val nextStart = SystemClock.uptimeMillis()
                    val nextInterpolator = LinearInterpolator()
                    val rotationDelta = newRotation - oldRotation
                    val matrix = Matrix()
                    matrix.postRotate(oldRotation)
                    // The icon is first set to the old heading, so the turn starts from the
                    // direction of the move just finished.
                    val rotatedBitmap = Bitmap.createBitmap(
                        routeAnimator.routeBitmap!!, 0, 0,
                        routeAnimator.routeBitmap!!.width, routeAnimator.routeBitmap!!.height, matrix, true
                    )
                    if (nextMarker != null) {
                        val descriptor = BitmapDescriptorFactory.fromBitmap(rotatedBitmap)
                        try {
                            nextMarker.setIcon(descriptor)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                    nextHandler.post(
                        SegmentAnimation(
                            nextStart,
                            nextInterpolator,
                            nextDuration,
                            oldRotation,
                            rotationDelta,
                            nextMarker,
                            routeAnimator,
                            nextHandler
                        )
                    )
                }
            }
        }
    }

}
