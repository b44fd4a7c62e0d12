/*
 * Reads and writes the response data of ApplyPromoCodeMutation, whose only field is the nullable
 * boolean under "applyCode".
 */
package app.graphql.adapters

import app.graphql.ApplyPromoCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ApplyCodeAdapter : Adapter<ApplyPromoCodeMutation.Data> {
    val FIELD_NAMES: List<String> = listOf("applyCode")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplyPromoCodeMutation.Data {
        var applyCode: Boolean? = null

        // Once selectName no longer reports index 0, the loop exits, and an absent or JSON-null
        // applyCode stays null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> applyCode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ApplyPromoCodeMutation.Data(
            applyCode = applyCode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApplyPromoCodeMutation.Data
    ) {
        // This writes the same key that FIELD_NAMES reads, so a value written here parses back
        // with the same applyCode.
        writer.name("applyCode")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.applyCode
        )
    }
}
