/*
 * Describes nearByRiders. It sends latitude, longitude and a type from operation variables of the
 * same names and returns a list of rider positions, each element read with nearByRiderFields.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import app.graphql.types.IntType
import app.graphql.types.LatLngType
import app.graphql.types.StringType

object NearByRidersQuery {
    /**
     * Only id is an Int, while latitude, longitude, bearing and vehicle_type are nullable Strings,
     * so numeric use needs parsing.
     */
    val nearByRiderFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntType.type).build(),
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
            CompiledField.Builder("bearing", StringType.type).build(),
            CompiledField.Builder("vehicle_type", StringType.type).build(),
        )

    /**
     * Apollo's normalized cache keys a field by its arguments as well as its name, so results for
     * different coordinates or types are stored separately.
     */
    val nearByRiders: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nearByRiders", LatLngType.type.list())
                .arguments(
                    listOf(
                        CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                        CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                        CompiledArgument.Builder("type", CompiledVariable("type")).build(),
                    ),
                )
                .selections(nearByRiderFields)
                .build(),
        )
}
