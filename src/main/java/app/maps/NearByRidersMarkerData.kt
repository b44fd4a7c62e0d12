/*
 * Pairs one rider record with its map marker, which may be null.
 */
package app.maps

import app.graphql.NearByRidersQuery
import com.google.android.gms.maps.model.Marker

data class NearByRidersMarkerData(
    var rider: NearByRidersQuery.NearByRider,
    val marker: Marker?
)
