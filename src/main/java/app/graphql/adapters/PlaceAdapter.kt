/*
 * Converts a place object with name, latitude and longitude to and from
 * GetSingleHistoryQuery.Drop, and RouteAdapter2 uses it for the drop side of a trip's locations.
 * All three values go through NullableStringAdapter, so the coordinates stay strings in both
 * directions.
 */
package app.graphql.adapters

import app.graphql.GetSingleHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceAdapter : Adapter<GetSingleHistoryQuery.Drop> {
    val RESPONSE_NAMES = listOf("name", "latitude", "longitude")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSingleHistoryQuery.Drop {
        var name: String? = null
        // CityLocationAdapter reads its coordinates as doubles, but these are kept as String?, so
        // no numeric conversion happens in this adapter.
        var latitude: String? = null
        var longitude: String? = null
        // The loop runs until selectName returns -1 at the end of the object, and any absent key
        // leaves its value null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetSingleHistoryQuery.Drop(
                name = name,
                latitude = latitude,
                longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSingleHistoryQuery.Drop) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
