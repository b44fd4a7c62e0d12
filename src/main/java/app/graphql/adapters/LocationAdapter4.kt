/*
 * Maps the pickup location of a booking-history entry between JSON and Pickup, treating name,
 * latitude and longitude all as nullable strings. CityLocationAdapter2, by contrast, reads
 * coordinates as doubles. PickupDropAdapter wraps this adapter in obj().nullable() for the pickup
 * field.
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery.Pickup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationAdapter4 : Adapter<Pickup> {
  val fieldNames = listOf("name", "latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pickup {
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null

    loop@ while (true) {
      // A field missing from the JSON leaves its variable null. If a name repeats, the later value
      // overwrites the earlier one.
      when (reader.selectName(fieldNames)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Pickup(
        name = name,
        latitude = latitude,
        longitude = longitude
    )
  }

  /**
   * All three keys are always written, and null values come out as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pickup) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("latitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
