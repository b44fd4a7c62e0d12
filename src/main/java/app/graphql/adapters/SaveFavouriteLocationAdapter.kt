/*
 * Converts the data of the save-favourite-location mutation between JSON and
 * SaveFavouriteLocationMutation.SaveFavouriteLocationData. The data is one nullable boolean under
 * "saveFavouriteLocation". Only the inner name/value pair is read and written, and opening and
 * closing the object is left to the caller.
 */
package app.graphql.adapters

import app.graphql.SaveFavouriteLocationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SaveFavouriteLocationAdapter : Adapter<SaveFavouriteLocationMutation.SaveFavouriteLocationData> {
    val RESPONSE_NAMES = listOf("saveFavouriteLocation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveFavouriteLocationMutation.SaveFavouriteLocationData {

        // Null covers both a missing key and an explicit JSON null. A false result is therefore
        // different from no answer at all.
        var saveFavouriteLocation: Boolean? = null
        while (true) {
            // A result other than 0 ends the loop, and the value read so far is returned.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> saveFavouriteLocation = NullableBooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return SaveFavouriteLocationMutation.SaveFavouriteLocationData(
            saveFavouriteLocation
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveFavouriteLocationMutation.SaveFavouriteLocationData
    ) {
        // A null value is written as JSON null rather than omitted.
        writer.name("saveFavouriteLocation")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.saveFavouriteLocation
        )
    }
}
