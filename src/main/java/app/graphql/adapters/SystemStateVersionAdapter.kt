/*
 * Maps the data of GetSystemStateVersionQuery to and from GetSystemStateVersionQuery.Data. The
 * data is one nullable string under "getSystemStateVersion". Only the inner field is read and
 * written, and the enclosing braces are the caller's job.
 */
package app.graphql.adapters

import app.graphql.GetSystemStateVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemStateVersionAdapter : Adapter<GetSystemStateVersionQuery.Data> {
    val RESPONSE_NAMES = listOf("getSystemStateVersion")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetSystemStateVersionQuery.Data {
        // The version is kept as an opaque string, and nothing here parses or compares it. It
        // stays null if the key is absent or holds JSON null.
        var systemStateVersion: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is the only branch, so any other selectName result stops the loop.
                0 -> systemStateVersion = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return GetSystemStateVersionQuery.Data(systemStateVersion)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSystemStateVersionQuery.Data
    ) {
        // The JSON key is getSystemStateVersion while the Kotlin property is systemStateVersion.
        // Both directions must use this same spelling.
        writer.name("getSystemStateVersion")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.systemStateVersion
        )
    }
}
