/*
 * Converts the JSON data of ApplyForBusinessAccountMutation to and from its Kotlin class, which
 * holds a single nullable boolean. fromJson only reads names from an object the caller has already
 * opened, and toJson writes one name-value pair without opening or closing an object, so the
 * caller frames both directions.
 */
package app.graphql.adapters

import app.graphql.ApplyForBusinessAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ApplyBusinessAdapter : Adapter<ApplyForBusinessAccountMutation.ApplyForBusinessAccountData> {
    /**
     * The key is matched as an exact string, so it must be spelled the same here and in toJson for
     * a written value to read back.
     */
    val FIELD_NAMES: List<String> = listOf("applyForBusinessAcoount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplyForBusinessAccountMutation.ApplyForBusinessAccountData {
        var applyForBusinessAcoount: Boolean? = null

        // Each pass handles one matched name. Any selectName result other than 0, including the
        // end of the object, exits the loop, so an absent key leaves the flag null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> applyForBusinessAcoount =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ApplyForBusinessAccountMutation.ApplyForBusinessAccountData(
            applyForBusinessAccount = applyForBusinessAcoount
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApplyForBusinessAccountMutation.ApplyForBusinessAccountData
    ) {
        writer.name("applyForBusinessAcoount")
        NullableBooleanAdapter
            .toJson(writer, customScalarAdapters, value.applyForBusinessAccount)
    }
}
