/*
 * Describes the confirmEmail field, which sends a code from the operation variable code and yields
 * a scalar Boolean, so it has no sub-selection.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.BooleanType

object ConfirmEmailQuery {
    val confirmEmail: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("confirmEmail", BooleanType.type)
                .arguments(listOf(CompiledArgument.Builder("code", CompiledVariable("code")).build()))
                .build(),
        )
}
