/*
 * Reads and writes the favourite-location meta data, two nullable strings under the keys
 * "saved_locations" and "favouriteLocations". fromJson routes indexes 0 and 1 from selectName into
 * separate locals and builds the result after the loop. toJson writes both keys in the same order.
 * The two keys use different naming styles and are matched as literal text, so each must stay
 * exactly as listed.
 */
package app.graphql.adapters

import app.graphql.MyClientFavoriteLocationMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavedLocationsAdapter : Adapter<MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData> {
    /**
     * Index 0 is the snake_case key that maps to savedLocations and index 1 the camelCase key;
     * renaming a Kotlin property does not change these JSON names.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("saved_locations", "favouriteLocations")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData {
        var _savedLocations: String? = null
        var _favouriteLocations: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _savedLocations =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _favouriteLocations =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both arguments are String?, so swapping them compiles but mixes up saved and favourite
        // locations.
        return MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData(
            _savedLocations,
            _favouriteLocations
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData
    ) {
        writer.name("saved_locations")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.savedLocations
        )
        writer.name("favouriteLocations")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.favouriteLocations
        )
    }
}
