/*
 * Describes the forwardGeoCode field. It sends latitude, longitude and a name from operation
 * variables of the same names and returns a list of locations, each read with a name and
 * coordinates.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import app.graphql.types.LocationType
import app.graphql.types.StringType

object ForwardGeoCodeQuery {
    /**
     * Coordinates come back as nullable Strings, not numbers, so callers must parse them before
     * any arithmetic.
     */
    val geoFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("name", StringType.type).build(),
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
        )

    /**
     * The type is wrapped with list(), so geoFields applies to each element. ReverseGeoCodeQuery,
     * by contrast, returns a single location and takes no name argument.
     */
    val forwardGeoCode: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("forwardGeoCode", LocationType.locationType.list())
                .arguments(
                    listOf(
                        CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                        CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                        CompiledArgument.Builder("name", CompiledVariable("name")).build(),
                    ),
                )
                .selections(geoFields)
                .build(),
        )
}
