/*
 * Maps one reverse-geocode item between JSON and ReverseGeoCodeQuery.ReverseGeoCodeItem. fromJson
 * reads three nullable string fields by name, and toJson writes them back in the same order. The
 * adapter handles only the inside of the object, so callers must open and close it, for example
 * through obj().
 */
package app.graphql.adapters

import app.graphql.ReverseGeoCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationAdapter3 : Adapter<ReverseGeoCodeQuery.ReverseGeoCodeItem> {
    /**
     * Positions 0–2 match the when branches in fromJson. Reordering this list without reordering
     * the branches would swap fields.
     */
    val RESPONSE_NAMES = listOf("name", "latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReverseGeoCodeQuery.ReverseGeoCodeItem {
        var name: String? = null
        // Coordinates stay as strings. No numeric parsing or range check happens here, so code
        // that turns them into numbers must handle null or malformed text.
        var latitude:String? = null
        var longitude : String? = null

        // The loop stops at the first selectName result outside 0–2. Any field not read by then
        // remains null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> latitude = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> longitude = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return ReverseGeoCodeQuery.ReverseGeoCodeItem(
            name = name,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Null coordinates are written as JSON null rather than skipped, so the output always carries
     * all three keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReverseGeoCodeQuery.ReverseGeoCodeItem
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        writer.name("latitude")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.latitude
        )
        writer.name("longitude")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.longitude
        )
    }
}
