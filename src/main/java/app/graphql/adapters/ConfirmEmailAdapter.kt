/*
 * Converts the confirmEmail mutation result between JSON and ConfirmEmailData, which holds a
 * single nullable boolean.
 */
package app.graphql.adapters

import app.graphql.ConfirmEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConfirmEmailAdapter : Adapter<ConfirmEmailMutation.ConfirmEmailData> {
    val FIELD_NAMES = listOf("confirmEmail")

    /**
     * The loop keeps reading while selectName matches the one listed key and ends on any other
     * result. A response without confirmEmail gives confirmEmail = null rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmEmailMutation.ConfirmEmailData {
        var confirmEmail: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> confirmEmail = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConfirmEmailMutation.ConfirmEmailData(
            confirmEmail = confirmEmail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfirmEmailMutation.ConfirmEmailData) {
        // Written on every call, with JSON null standing for an unknown result.
        writer.name("confirmEmail")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.confirmEmail)
    }
}
