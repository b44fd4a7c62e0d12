/*
 * Describes the createBooking mutation. It takes one input object from the operation variable
 * input and returns a booking response read with an id, a message and a ride code.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import app.graphql.types.BookingResponseType
import app.graphql.types.StringType

object CreateBookingMutation {
    /**
     * id and message are declared non-null with notNull(), while ride_code stays nullable, so a
     * response may carry no ride code.
     */
    val bookingFields: List<CompiledSelection> =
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
            CompiledField.Builder(name = "ride_code", type = StringType.type).build(),
        )

    /**
     * This mutation returns the same response type as cancelBooking, and only this selection adds
     * ride_code.
     */
    val createBooking: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "createBooking",
                type = BookingResponseType.type,
            )
                .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
                .selections(bookingFields)
                .build(),
        )
}
