/*
 * Describes the cancelBooking mutation field. It takes one input object from the operation
 * variable input and reads back a booking response holding an id and a message.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import app.graphql.types.BookingResponseType
import app.graphql.types.StringType

object CancelBookingMutation {
    /**
     * Both fields are wrapped with notNull(), so this selection declares them non-null, unlike
     * most fields in this package, which stay nullable.
     */
    val cancelBookingFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "id",
                type = StringType.type.notNull(),
            )
                .build(),
            CompiledField.Builder(
                name = "message",
                type = StringType.type.notNull(),
            )
                .build(),
        )

    /**
     * The response type is the one createBooking returns, but this selection leaves out ride_code.
     */
    val cancelBooking: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "cancelBooking",
                type = BookingResponseType.type,
            )
                .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
                .selections(cancelBookingFields)
                .build(),
        )
}
