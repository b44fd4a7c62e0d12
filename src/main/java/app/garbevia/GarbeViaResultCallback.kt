package app.garbevia

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.graphql.NearByRidersQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse

/**
 * A granted location permission starts the location requests; each nearby-riders answer
 * refreshes the riders on the map.
 */
class GarbeViaResultCallback(private val fragment: GarbeViaFragment) :
    ActivityResultCallback<Map<String, Boolean>>, Observer<Result<ApolloResponse<NearByRidersQuery.NearByRidersData>>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) fragment.requestLocation()
    }

    override fun onChanged(value: Result<ApolloResponse<NearByRidersQuery.NearByRidersData>>) {
        if (value is Result.Success) fragment.nearbyRidersMarkers?.updateNearbyRiders(value.data.data?.nearByRiders)
    }
}
