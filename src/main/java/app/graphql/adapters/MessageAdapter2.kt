/*
 * Reads and writes the OTP request result, an object with one nullable string field named message.
 */
package app.graphql.adapters

import app.graphql.GetOtpRequestQuery.ClientRequestOtp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter2 : Adapter<ClientRequestOtp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientRequestOtp {
        var message: String? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A repeated message key overwrites the earlier value, since each match simply
                // reassigns the variable.
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ClientRequestOtp(
                    message = message
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientRequestOtp) {
        // The key is written even when message is null, so the output always holds it.
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val FIELD_NAMES = listOf("message")
}
