/*
 * Runs one icon turn for RouteAnimator. Every 16 ms on the main thread, it rotates a copy of
 * routeBitmap by an angle interpolated from oldRotation across rotationDelta and sets that copy as
 * the marker icon. When the turn completes, it calls animateSegment for the segment that starts at
 * mIndexCurrentPoint, which keeps the move-then-turn chain going until the last point.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException

class SegmentAnimation(
    val start: Long,
    val interpolator: LinearInterpolator,
    val duration: Long,
    val oldRotation: Float,
    val rotationDelta: Float,
    val marker: Marker?,
    val routeAnimator: RouteAnimator,
    val handler: Handler
) : Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - start
        val t = interpolator.getInterpolation(elapsed.toFloat() / duration)

        // The angle is linear in t: oldRotation 90 with rotationDelta -90 gives 45 halfway and 0
        // at the end.
        val rotation = rotationDelta * t + oldRotation
        val matrix = Matrix()
        matrix.postRotate(rotation)
        if (marker != null) {
            // A new bitmap is built every frame. With filter set to true, the rotation is
            // smoothed, and the result is sized to hold the rotated corners.
            val correctRotatedBitmap = Bitmap.createBitmap(
                routeAnimator.routeBitmap!!, 0, 0,
                routeAnimator.routeBitmap!!.width, routeAnimator.routeBitmap!!.height, matrix, true
            )
            val descriptor = BitmapDescriptorFactory.fromBitmap(correctRotatedBitmap)
            try {
                marker.setIcon(descriptor)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        if (marker != null) {
            try {
                marker.showInfoWindow()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        if (t < 1.0) {
            handler.postDelayed(this, 16L)
        } else {
            // PointAnimation already advanced mIndexCurrentPoint, so this starts the segment right
            // after the one just finished.
            if (routeAnimator.mIndexCurrentPoint < routeAnimator.routePolylineList.size - 1) {
                val from = routeAnimator.routePolylineList[routeAnimator.mIndexCurrentPoint]
                val to = routeAnimator.routePolylineList[routeAnimator.mIndexCurrentPoint + 1]

                // The move lasts segmentDuration and uses the animator's current marker, not the
                // marker stored in this runnable.
                routeAnimator.animateSegment(
                    routeAnimator.marker,
                    from,
                    to,
                    routeAnimator.segmentDuration.toLong()
                )
            }
        }
    }
}
