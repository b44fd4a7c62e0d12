/*
 * Handles two results for GarbeViaFragment. A successful partners query gives each partner
 * location a MarkerIconTarget that Glide fills with the partner's marker image, and Loading hands
 * the activity to SessionUtils.handleUnauthorized. Any other result is ignored, and a finished
 * last-location task moves the camera to that position.
 */
package app.garbevia

import android.location.Location
import androidx.lifecycle.Observer
import app.graphql.GetValnoNixByLocationQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import session.SessionUtils

/**
 * The featured partners near the rider become markers, one per partner location, with the
 * partner's marker image; the last known position centres the map.
 */
class GarbeViaObserver(private val fragment: GarbeViaFragment) :
    Observer<Result<ApolloResponse<GetValnoNixByLocationQuery.Data>>>, OnCompleteListener<Location> {

    override fun onChanged(value: Result<ApolloResponse<GetValnoNixByLocationQuery.Data>>) {
        when (value) {
            is Result.Success -> {
                // The controller is set only by MapReadyCallback, so a result that arrives before
                // the map is ready draws no markers.
                val controller = fragment.mapController ?: return
                // Null partners and null lists are skipped through filterNotNull and orEmpty; for
                // example, partners [A, null] where A has 2 locations start 2 loads of A's marker.
                value.data.data?.getValnoNixByLocation?.partners.orEmpty().filterNotNull().forEach { partner ->
                    partner.locations.orEmpty().forEach { location ->
                        Glide.with(fragment).load(partner.marker).into(MarkerIconTarget(controller, location, partner))
                    }
                }
            }
            is Result.Loading -> SessionUtils.handleUnauthorized(fragment.requireActivity())
            else -> {}
        }
    }

    override fun onComplete(task: Task<Location>) {
        // Reading result of a failed task would throw, hence the isSuccessful check; a failed task
        // or an unknown last location leaves the camera where it is.
        val location = if (task.isSuccessful) task.result else null
        if (location != null) fragment.mapController?.moveCameraToPosition(LatLng(location.latitude, location.longitude))
    }
}
