/*
 * Describes the CreateBooking mutation to the Apollo runtime. An instance holds the optional
 * booking input, which serializeVariables writes into the request variables. adapter() then reads
 * the response's data object into CreateBookingData, which holds a nullable CreateBookingPayload.
 * id(), document() and name() return the constants in the companion object, and rootField() gives
 * the selection tree under a root named data. Equality and hashing on the operation and on both
 * result classes compare their fields, so two requests built with the same input compare equal.
 */
package app.graphql

import app.graphql.adapters.BookingInputAdapter
import app.graphql.adapters.CreateBookingAdapter
import app.graphql.types.CreateBookingInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class CreateBookingMutation(
  val input: Optional<CreateBookingInput?> = Optional.Absent,
) : Mutation<CreateBookingMutation.CreateBookingData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // When input is Absent, nothing is written and the input key is left out of the variables
    // entirely; Present(null) still writes the key, with an explicit JSON null.
    if (input is Optional.Present) {
      writer.name("input")
      // optional() unwraps the Present value first, and nullable() then either writes null or
      // passes the CreateBookingInput on to the object adapter.
      BookingInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, input)
    }
  }

  override fun adapter(): Adapter<CreateBookingData> = CreateBookingAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationType.type
    )
      .selections(app.graphql2.CreateBookingMutation.createBooking)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateBookingMutation) return false

    // Absent and Present(null) are different Optional values, so a mutation with no input does not
    // equal one sent with an explicit null.
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String = "CreateBookingMutation(input=$input)"

  class CreateBookingData(
    val createBooking: CreateBookingPayload?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateBookingData) return false

      if (createBooking != other.createBooking) return false

      return true
    }

    override fun hashCode(): Int {
      // createBooking is nullable; Kotlin's hashCode extension returns 0 for a null receiver, so
      // an empty payload hashes to 0.
      return createBooking.hashCode()
    }

    override fun toString(): String = "Data(createBooking=$createBooking)"
  }

  class CreateBookingPayload(
    val id: String,
    val message: String,
    val rideCode: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateBookingPayload) return false

      if (id != other.id) return false
      if (message != other.message) return false
      if (rideCode != other.rideCode) return false

      return true
    }

    override fun hashCode(): Int {
      // Fields are folded in order with 31 as the multiplier, and a null rideCode counts as 0.
      // With hashes a for id and b for message and a null rideCode, the result is (31 * a + b) *
      // 31.
      var result = id.hashCode()
      result = 31 * result + message.hashCode()
      result = 31 * result + (rideCode?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CreateBooking(id=$id, message=$message, ride_code=$rideCode)"
  }

  companion object {
    /**
     * Returned by id() as this operation's identifier.
     */
    const val OPERATION_ID: String =
        "e0c11aac83cb4202257e6fccd2084358209744bbea18c84315b9f6644aeb8056"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation CreateBooking($input: CreateBookingInput) {
     *   createBooking(input: $input) {
     *     id
     *     message
     *     ride_code
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation CreateBooking(\$input: CreateBookingInput) { createBooking(input: \$input) { id message ride_code } }"

    const val OPERATION_NAME: String = "CreateBooking"
  }
}
