/*
 * Describes reverseGeoCode, which sends latitude and longitude from operation variables and
 * returns one location read with a name and coordinates.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.LocationType
import app.graphql.types.StringType

object ReverseGeoCodeQuery {
    /**
     * These are the same three nullable String fields as ForwardGeoCodeQuery's geoFields.
     */
    val geoFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("name", StringType.type).build(),
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
        )

    /**
     * The type here is not wrapped in list(), so a single location object is expected, and unlike
     * forwardGeoCode there is no name argument.
     */
    val reverseGeoCode: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("reverseGeoCode", LocationType.locationType)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                        CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                    ),
                )
                .selections(geoFields)
                .build(),
        )
}
