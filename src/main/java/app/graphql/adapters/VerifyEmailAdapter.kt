/*
 * Maps the VerifyEmail mutation data, a single nullable boolean under verifyEmail, between JSON
 * and VerifyEmailMutation.VerifyEmailData.
 */
package app.graphql.adapters

import app.graphql.VerifyEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ---------- VerifyEmail ----------
object VerifyEmailAdapter : Adapter<VerifyEmailMutation.VerifyEmailData> {

    val RESPONSE_NAMES: List<String> = listOf("verifyEmail")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VerifyEmailMutation.VerifyEmailData {
        var verifyEmail: Boolean? = null

        // Only index 0 is handled, and any other result of selectName ends the loop. The boolean
        // stays null unless the verifyEmail key was read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> verifyEmail =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return VerifyEmailMutation.VerifyEmailData(
            verifyEmail = verifyEmail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VerifyEmailMutation.VerifyEmailData
    ) {
        // Writes only the key and its value, which is true, false or null. The caller supplies the
        // surrounding object.
        writer.name("verifyEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verifyEmail)
    }
}
