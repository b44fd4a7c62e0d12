/*
 * Reads and writes the data of the confirm-OTP query. That data is one nullable "clientConfirmOTP"
 * object, handed to AuthSessionAdapter. obj() supplies the object's braces and nullable() handles
 * a JSON null.
 */
package app.graphql.adapters

import app.graphql.ConfirmOtpQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClientConfirmOtpAdapter : Adapter<ConfirmOtpQuery.ConfirmOtpData> {
    /**
     * The list has only one name, so selectName yields 0 for it. Any other result ends the loop.
     */
    val RESPONSE_NAMES = listOf("clientConfirmOTP")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConfirmOtpQuery.ConfirmOtpData {
        var clientConfirmOTP: ConfirmOtpQuery.ClientConfirmOtp? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clientConfirmOTP = AuthSessionAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appeared, the data holds a null result.
        return ConfirmOtpQuery.ConfirmOtpData(clientConfirmOTP)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfirmOtpQuery.ConfirmOtpData
    ) {
        // The JSON key keeps the upper-case OTP spelling, while the Kotlin property is named
        // clientConfirmOtp.
        writer.name("clientConfirmOTP")
        AuthSessionAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.clientConfirmOtp
        )
    }
}
