/*
 * Converts one location object between Apollo's streaming JSON and
 * GetValnoNixByLocationQuery.Location2, in both directions. fromJson only walks the names inside
 * an object the caller has already opened, so it runs inside an obj() wrapper that calls
 * beginObject and endObject around it. toJson likewise writes bare name and value pairs into an
 * object that is already open. Both directions use the same four keys, and any key the server does
 * not send leaves its field null.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CityLocationAdapter : Adapter<GetValnoNixByLocationQuery.Location2> {
    /**
     * selectName returns the index into this list, so the 0..3 branches below depend on this
     * order; reordering the list without renumbering the branches would swap fields.
     */
    val RESPONSE_NAMES = listOf("name", "latitude", "longitude", "city")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetValnoNixByLocationQuery.Location2 {
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null
        var city: String? = null
        // selectName skips keys that are not in the list and returns -1 once the object has no
        // more names, which reaches break. Keys may arrive in any order, and a repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetValnoNixByLocationQuery.Location2(
                name = name,
                latitude = latitude,
                longitude = longitude,
                city = city
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetValnoNixByLocationQuery.Location2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    }
}
