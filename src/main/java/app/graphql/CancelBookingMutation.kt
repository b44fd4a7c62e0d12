/*
 * Describes a GraphQL mutation that sends one optional input object and reads back a nullable
 * result holding two strings. serializeVariables writes the input through an object adapter,
 * adapter() reads the response into CancelBookingData, and the companion constants supply the
 * operation's id, text and name. The nested result classes compare and hash by their field values.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.ReportInputAdapter
import app.graphql.adapters.CancelBookingAdapter
import app.graphql.types.BookingStatusInput
import app.graphql.types.MutationType

class CancelBookingMutation(
  val input: Optional<BookingStatusInput?> = Optional.Absent
) : Mutation<CancelBookingMutation.CancelBookingData> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters): Unit {
        // An Absent input leaves the key out of the variables, while Present(null) writes it as a
        // JSON null.
        if (input is Optional.Present<BookingStatusInput?>) {
            writer.name("input")
            // The adapters apply from the outside in: optional() unwraps the Present, nullable()
            // writes null for a null value, and obj() writes the value's fields inside a JSON
            // object.
            ReportInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, input)
        }
    }

    /**
     * Reads the response object into CancelBookingData through the object-wrapped adapter.
     */
    override fun adapter(): Adapter<CancelBookingData> = CancelBookingAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    )
        .selections(app.graphql2.CancelBookingMutation.cancelBooking)
        .build()

    override fun toString(): String = "CancelBookingMutation(input=$input)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelBookingMutation) return false

        return input == other.input
    }

    /**
     * Hashes only input, which matches equals, so equal mutations hash alike.
     */
    override fun hashCode(): Int = input.hashCode()

    /**
     * cancelBooking is nullable, so a response with no result object still yields a Data instance.
     */
    data class CancelBookingData(
        val cancelBooking: CancelBookingResult?
    ) : Mutation.Data {
        override fun toString(): String = "CancelBookingData(cancelBooking=$cancelBooking)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelBookingData) return false

            return cancelBooking == other.cancelBooking
        }

        override fun hashCode(): Int = cancelBooking.hashCode()
    }

    /**
     * Both fields are non-null, so any result object that is present carries both strings.
     */
    data class CancelBookingResult(
        val bookingId: String,
        val message: String
    ) {
        override fun toString(): String = "CancelBookingResult(bookingId=$bookingId, message=$message)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelBookingResult) return false

            return bookingId == other.bookingId
                    && message == other.message
        }

        /**
         * This folds the two string hashes with 31; for example, a bookingId hash of 5 and a
         * message hash of 7 give 31*5+7 = 162.
         */
        override fun hashCode(): Int {
            var result = bookingId.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "3a7179472112ccb23fa5a5e8dcdac345984c07c1ece6a7f5a18c83cea1c19f78"

        /**
         * The document selects id and message under cancelBooking and passes the input variable
         * through unchanged.
         */
        val OPERATION_DOCUMENT: String =
                """mutation CancelBooking(${'$'}input: BookingStatusInput) { cancelBooking(input: ${'$'}input) { id message } }"""

        val OPERATION_NAME: String = "CancelBooking"
    }
}
