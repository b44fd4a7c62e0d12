/*
 * Converts the clientSavedLocation mutation result between JSON and SavedLocationData, which holds
 * one nullable boolean.
 */
package app.graphql.adapters

import app.graphql.SavedLocationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClientSavedLocationAdapter : Adapter<SavedLocationMutation.SavedLocationData> {
    val FIELD_NAMES = listOf("clientSavedLocation")

    /**
     * Reads from inside an already opened object: selectName gives 0 for the clientSavedLocation
     * key, and the loop stops on any other result, so a missing key leaves the field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedLocationMutation.SavedLocationData {
        var clientSavedLocation: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> clientSavedLocation = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SavedLocationMutation.SavedLocationData(clientSavedLocation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedLocationMutation.SavedLocationData) {
        // The key is always written, as JSON null when the value is null.
        writer.name("clientSavedLocation")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.clientSavedLocation)
    }
}
