/*
 * Converts the getSystemState query result between JSON and GetSystemStateData, which carries a
 * single nullable string.
 */
package app.graphql.adapters

import app.graphql.GetSystemStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemStateAdapter : Adapter<GetSystemStateQuery.GetSystemStateData> {
    val FIELD_NAMES = listOf("getSystemState")

    /**
     * The loop stops on any selectName result other than 0, so a missing getSystemState key leaves
     * the value null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSystemStateQuery.GetSystemStateData {
        var getSystemState: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> getSystemState = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The JSON key getSystemState maps to the property systemState, and toJson reverses this
        // mapping.
        return GetSystemStateQuery.GetSystemStateData(systemState = getSystemState)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSystemStateQuery.GetSystemStateData) {
        // Always written, as JSON null when the value is unset.
        writer.name("getSystemState")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.systemState)
    }
}
