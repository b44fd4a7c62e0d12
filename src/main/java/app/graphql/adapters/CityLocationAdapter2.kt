/*
 * Maps a featured partner's location object between JSON and Location2, with name and city as
 * nullable strings and latitude and longitude as nullable doubles. PlaceAdapter3 uses it for each
 * entry of its locations list, wrapping it in obj() so the object's braces are read and written
 * around these field-only methods.
 */
package app.graphql.adapters

import app.graphql.ShowFeaturedPartnerQuery.Location2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CityLocationAdapter2 : Adapter<Location2> {
  val fieldNames = listOf("name", "city", "latitude", "longitude")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location2 {
    var name : String? = null
    var city : String? = null
    var latitude : Double? = null
    var longitude : Double? = null

    loop@ while (true) {
      // The case numbers are positions in fieldNames, so reordering that list without renumbering
      // here would store values in the wrong variables.
      when (reader.selectName(fieldNames)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Location2(
        name = name,
        city = city,
        latitude = latitude,
        longitude = longitude,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Location2
  ) {
    // Every key is written in the same order as fieldNames, even when its value is null, in which
    // case JSON null is written.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
