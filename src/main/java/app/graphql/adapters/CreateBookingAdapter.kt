/*
 * Reads and writes the top-level data of CreateBookingMutation, whose single createBooking field
 * is a nested payload handled by RideMessageAdapter.
 */
package app.graphql.adapters

import app.graphql.CreateBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateBookingAdapter : Adapter<CreateBookingMutation.CreateBookingData> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateBookingMutation.CreateBookingData {
    var createBooking: CreateBookingMutation.CreateBookingPayload? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null gives a null createBooking. A non-null object goes through
        // RideMessageAdapter, which requires id and message to be present.
        0 -> createBooking = RideMessageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateBookingMutation.CreateBookingData(
        createBooking = createBooking
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateBookingMutation.CreateBookingData
  ) {
    // Writes under the same key that fromJson reads, so written data parses back.
    writer.name("createBooking")
    RideMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createBooking)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "createBooking"
  )
}
