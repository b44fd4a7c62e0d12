/*
 * Reads and writes the data of TermsAndConditionsQuery, which is one nullable string under
 * "getTermsAndConditions" stored in TermsAndConditionsQuery.Data. Only the inner field is handled,
 * and the caller opens and closes the object.
 */
package app.graphql.adapters

import app.graphql.TermsAndConditionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TermsAndConditionsAdapter : Adapter<TermsAndConditionsQuery.Data> {
    val RESPONSE_NAMES = listOf("getTermsAndConditions")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TermsAndConditionsQuery.Data {
        // The text passes through unchanged. A missing key or a JSON null yields null.
        var termsAndConditions: String? = null
        while (true) {
            // Any result other than index 0 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> termsAndConditions = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return TermsAndConditionsQuery.Data(termsAndConditions)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TermsAndConditionsQuery.Data
    ) {
        // The key name differs from the Kotlin property termsAndConditions. fromJson and toJson
        // must use the same spelling.
        writer.name("getTermsAndConditions")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.termsAndConditions
        )
    }
}
