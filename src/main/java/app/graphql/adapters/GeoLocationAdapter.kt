/*
 * Maps one forward geocoding match, with name, latitude and longitude, between JSON and
 * ForwardGeoCodeQuery.ForwardGeoCodeItem. ForwardGeoCodeAdapter calls it once per array element
 * through obj(), which opens and closes each element object around these methods.
 */
package app.graphql.adapters

import app.graphql.ForwardGeoCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GeoLocationAdapter : Adapter<ForwardGeoCodeQuery.ForwardGeoCodeItem> {
  val RESPONSE_NAMES: List<String> = listOf("name", "latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ForwardGeoCodeQuery.ForwardGeoCodeItem {
    var _name: String? = null
    var _latitude: String? = null
    var _longitude: String? = null

    // Keys are matched by name, and any index other than 0, 1 or 2 ends the loop. Coordinates stay
    // strings, so no number format is checked here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ForwardGeoCodeQuery.ForwardGeoCodeItem(
        name = _name,
        latitude = _latitude,
        longitude = _longitude
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ForwardGeoCodeQuery.ForwardGeoCodeItem,
  ) {
    // Field order and null handling match BookingLocationAdapter, but the two adapters target
    // different classes, so editing one leaves the other unchanged.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("latitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
