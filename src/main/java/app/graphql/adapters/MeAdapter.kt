/*
 * Reads and writes the data of MeQuery, whose single "me" field is a nested user object handled by
 * ContactAdapter.
 */
package app.graphql.adapters

import app.graphql.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MeAdapter : Adapter<MeQuery.MeData> {
    val FIELD_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.MeData {
        var me: MeQuery.MeUser? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() has ContactAdapter open and close the nested object. nullable() maps a
                // JSON null "me" to null, and an absent key gives the same result.
                0 -> me = ContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.MeData(
            me = me
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.MeData
    ) {
        writer.name("me")
        ContactAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
}
