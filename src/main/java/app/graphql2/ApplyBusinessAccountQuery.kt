/*
 * Describes a single field that submits a business email and a business name and returns a
 * Boolean.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.BooleanType

object ApplyBusinessAccountQuery {
    /**
     * Argument names and variable names match one for one, so the operation must declare
     * business_email and business_name variables. The Boolean result takes no sub-selection.
     */
    val applyBusinessAccount: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "applyForBusinessAcoount", // note the typo in the API
                type = BooleanType.type,
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder("business_email", CompiledVariable("business_email")).build(),
                        CompiledArgument.Builder("business_name", CompiledVariable("business_name")).build(),
                    ),
                )
                .build(),
        )
}
