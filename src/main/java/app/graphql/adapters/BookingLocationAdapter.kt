/*
 * Maps a drop location object, with name, latitude and longitude, between JSON and
 * GetMyBookingHistoryQuery.Drop. All three values are kept as nullable strings. Nothing here
 * parses the coordinates, so a value such as "12.5" stays text and a malformed one passes through
 * unchanged.
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookingLocationAdapter : Adapter<GetMyBookingHistoryQuery.Drop> {
  val RESPONSE_NAMES: List<String> = listOf("name", "latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMyBookingHistoryQuery.Drop {
    var _name: String? = null
    var _latitude: String? = null
    var _longitude: String? = null

    // Keys are matched by name in any order; a key missing from the response leaves its field
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMyBookingHistoryQuery.Drop(
        name = _name,
        latitude = _latitude,
        longitude = _longitude
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyBookingHistoryQuery.Drop,
  ) {
    // Output order is fixed as name, latitude, longitude, and a null field is written as a JSON
    // null rather than skipped.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("latitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
