/*
 * Describes saveFavouriteLocation, which sends an id plus a location's label, name, title and
 * coordinates, and reads back only a Boolean result.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object SaveFavouriteLocationSelections {
    /**
     * The six arguments are in alphabetical order, and each is bound to an operation variable with
     * the same name. Values are supplied when the operation runs, not stored here.
     */
    val saveFavouriteLocationField: List<CompiledSelection> = listOf(
        CompiledField.Builder("saveFavouriteLocation", BooleanType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("id", CompiledVariable("id")).build(),
                    CompiledArgument.Builder("label", CompiledVariable("label")).build(),
                    CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                    CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                    CompiledArgument.Builder("name", CompiledVariable("name")).build(),
                    CompiledArgument.Builder("title", CompiledVariable("title")).build(),
                )
            )
            .build()
    )
}
