/*
 * Reads and writes the client meta query data, whose single key "emergencyContacts" holds one
 * nullable string. fromJson keeps that string when selectName returns 0 and ends the loop on any
 * other result. toJson writes it back under the same key. The contacts stay raw text here, with no
 * structure parsed out of them.
 */
package app.graphql.adapters

import app.graphql.MyClientMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmergencyContactsAdapter : Adapter<MyClientMetaQuery.MyClientMetaData> {
    val responseNames: List<String> = listOf("emergencyContacts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyClientMetaQuery.MyClientMetaData {
        // Remains null when the key is absent or holds JSON null.
        var _emergencyContacts: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _emergencyContacts =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyClientMetaQuery.MyClientMetaData(_emergencyContacts)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyClientMetaQuery.MyClientMetaData
    ) {
        writer.name("emergencyContacts")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.emergencyContacts
        )
    }
}
