/*
 * Describes reportBooking, a Boolean field that takes a message and a reference_id, each bound to
 * the operation variable of the same name. Its result has no sub-selection.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.BooleanType

object ReportBookingQuery {
    val reportBooking: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("reportBooking", BooleanType.type)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("message", CompiledVariable("message")).build(),
                        CompiledArgument.Builder("reference_id", CompiledVariable("reference_id")).build(),
                    ),
                )
                .build(),
        )
}
