/*
 * Reads and writes the data of InitiateInitialBookingMutation. Its single key
 * "initiateInitialBooking" holds an object that RideEstimateAdapter decodes into
 * InitiateInitialBookingMutation.InitialBooking. obj() opens and closes that nested object around
 * RideEstimateAdapter, and nullable() turns a JSON null into a null field without calling
 * RideEstimateAdapter at all.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InitiateInitialBookingAdapter : Adapter<InitiateInitialBookingMutation.InitialBookingData> {
  val RESPONSE_NAMES: List<String> = listOf("initiateInitialBooking")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InitiateInitialBookingMutation.InitialBookingData {
    var _initiateInitialBooking: InitiateInitialBookingMutation.InitialBooking? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key is missing from the response, the field also stays null, so a null
        // initiateInitialBooking covers both a missing key and an explicit null.
        0 -> _initiateInitialBooking =
            RideEstimateAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return InitiateInitialBookingMutation.InitialBookingData(
        initiateInitialBooking = _initiateInitialBooking
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InitiateInitialBookingMutation.InitialBookingData,
  ) {
    writer.name("initiateInitialBooking")
    RideEstimateAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.initiateInitialBooking)
  }
}
