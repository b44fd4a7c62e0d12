/*
 * Maps the Drop object of the initial-booking mutation between JSON and
 * InitiateInitialBookingMutation.Drop, with name, latitude and longitude as nullable strings. Its
 * field handling matches LocationAdapter4, but it produces the mutation's own Drop type, so the
 * two adapters cannot be swapped.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedCoordinatesAdapter : Adapter<InitiateInitialBookingMutation.Drop> {
  val fieldNames = listOf("name", "latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateInitialBookingMutation.Drop {
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null

    // break@loop exits the while loop once selectName returns anything other than 0, 1 or 2, and
    // any field not seen by then stays null.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return InitiateInitialBookingMutation.Drop(
      name = name,
      latitude = latitude,
      longitude = longitude
    )
  }

  /**
   * Keys come out in the order name, latitude, longitude, and each is present even when its value
   * is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateInitialBookingMutation.Drop) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("latitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
