/*
 * Describes two reads of the same myClientMeta field in one selection set. GraphQL does not let
 * one response key carry a field with differing arguments, so each read gets its own alias and
 * binds meta to a different operation variable. Both results then arrive as Strings under the keys
 * saved_locations and favouriteLocations.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.StringType

object SavedLocationsMetaQuery {
    /** Saved and favourite locations: myClientMeta queried twice, each under its own alias. */
    val savedLocations: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "myClientMeta",
                type = StringType.type,
            )
                .alias("saved_locations")
                .arguments(listOf(CompiledArgument.Builder("meta", CompiledVariable("meta_saved_locations")).build()))
                .build(),
            CompiledField.Builder(
                name = "myClientMeta",
                type = StringType.type,
            )
                .alias("favouriteLocations")
                .arguments(listOf(CompiledArgument.Builder("meta", CompiledVariable("meta_favourite_locations")).build()))
                .build(),
        )
}
