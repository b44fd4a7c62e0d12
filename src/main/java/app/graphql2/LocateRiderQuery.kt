/*
 * Describes locateRider, an argument-free field that returns one rider position, read with
 * coordinates, vehicle description, bearing and partner id.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.graphql.types.IntType
import app.graphql.types.RiderType
import app.graphql.types.StringType

object LocateRiderQuery {
    /**
     * Coordinates and bearing are nullable Strings while partner_id is an Int, and none of the
     * fields is marked non-null.
     */
    val locateRiderFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
            CompiledField.Builder("vehicle_description", StringType.type).build(),
            CompiledField.Builder("bearing", StringType.type).build(),
            CompiledField.Builder("partner_id", IntType.type).build(),
        )

    val locateRider: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("locateRider", RiderType.type)
                .selections(locateRiderFields)
                .build(),
        )
}
