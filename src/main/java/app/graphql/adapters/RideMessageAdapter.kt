/*
 * Converts the payload returned by CreateBookingMutation, which CreateBookingAdapter reaches
 * through obj(). Unlike the other adapters here, id and message are required strings, while
 * rideCode may be null.
 */
package app.graphql.adapters

import app.graphql.CreateBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RideMessageAdapter : Adapter<CreateBookingMutation.CreateBookingPayload> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateBookingMutation.CreateBookingPayload {
    var id: String? = null
    var message: String? = null
    var rideCode: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is used for id and message instead of the nullable variant, matching their
        // non-null types in the payload.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> rideCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! assertions throw NullPointerException when "id" or "message" never appeared in the
    // object, so a partial payload fails instead of being built.
    return CreateBookingMutation.CreateBookingPayload(
        id = id!!,
        message = message!!,
        rideCode = rideCode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateBookingMutation.CreateBookingPayload
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    // The JSON key is "ride_code", while the property is rideCode.
    writer.name("ride_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rideCode)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "message",
      "ride_code"
  )
}
