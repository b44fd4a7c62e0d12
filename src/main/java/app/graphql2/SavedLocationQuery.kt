/*
 * Describes clientSavedLocation, which sends home and work values from operation variables of the
 * same names.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.BooleanType

object SavedLocationQuery {
    /**
     * Both values go in one call, and only a Boolean comes back, so no sub-selection follows.
     */
    val clientSavedLocation: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("clientSavedLocation", BooleanType.type)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("home", CompiledVariable("home")).build(),
                        CompiledArgument.Builder("work", CompiledVariable("work")).build(),
                    ),
                )
                .build(),
        )
}
