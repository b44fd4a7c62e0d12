/*
 * Converts the whereAmI query data between JSON and WhereAmIData, a single nullable string.
 */
package app.graphql.adapters

import app.graphql.WhereAmIQuery.WhereAmIData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WhereAmIAdapter : Adapter<WhereAmIData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhereAmIData {
        var whereAmI: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The string is taken as sent; with no whereAmI key in the input the result
                // carries null.
                0 -> whereAmI = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return WhereAmIData(
                    whereAmI = whereAmI
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhereAmIData) {
        // No object is begun here, so the caller must wrap this name and value in one.
        writer.name("whereAmI")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.whereAmI)
    }

    val FIELD_NAMES = listOf("whereAmI")
}
