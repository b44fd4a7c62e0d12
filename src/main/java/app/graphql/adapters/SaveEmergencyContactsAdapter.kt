/*
 * Reads and writes the data of the save-emergency-contacts mutation, which is one nullable boolean
 * under "saveEmergencyContacts". fromJson expects the reader to be inside the data object already.
 * toJson writes just the one name/value pair and leaves the braces to the caller.
 */
package app.graphql.adapters

import app.graphql.SaveEmergencyContactsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SaveEmergencyContactsAdapter : Adapter<SaveEmergencyContactsMutation.SaveEmergencyContactsData> {
    val RESPONSE_NAMES = listOf("saveEmergencyContacts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveEmergencyContactsMutation.SaveEmergencyContactsData {
        // The value stays null when the key is absent or its JSON value is null. Callers therefore
        // see three states: true, false or null.
        var saveEmergencyContacts: Boolean? = null
        while (true) {
            // Only index 0 is handled, and any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> saveEmergencyContacts = NullableBooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return SaveEmergencyContactsMutation.SaveEmergencyContactsData(
            saveEmergencyContacts
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveEmergencyContactsMutation.SaveEmergencyContactsData
    ) {
        // A null value is written as JSON null, so the key is always present in the output.
        writer.name("saveEmergencyContacts")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.saveEmergencyContacts
        )
    }
}
