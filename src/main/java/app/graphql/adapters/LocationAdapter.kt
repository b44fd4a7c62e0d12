/*
 * Converts the drop location of GetClientBookingStateQuery, a name with latitude and longitude,
 * between JSON and Kotlin. RouteAdapter calls it through obj().nullable() for the "drop" entry.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationAdapter: Adapter<GetClientBookingStateQuery.Drop> {

    /**
     * Coordinates are read as strings, not numbers, so no parsing or range check happens here; a
     * value such as "6.5" stays text.
     */
    val FIELD_NAMES: List<String> = listOf("name", "latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientBookingStateQuery.Drop {
        var name: String? = null
        var latitude: String? = null
        var longitude: String? = null
        // Matches names by index 0 to 2 and stops at the first result outside that range, leaving
        // missing fields null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClientBookingStateQuery.Drop(
            name = name,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Writes all three keys every time, with a null field becoming JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientBookingStateQuery.Drop) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }

}
