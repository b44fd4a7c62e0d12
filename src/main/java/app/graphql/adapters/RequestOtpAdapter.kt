/*
 * Reads and writes the data of GetOtpRequestQuery, whose one field clientRequestOTP is a required
 * nested object handled by MessageAdapter2.
 */
package app.graphql.adapters

import app.graphql.GetOtpRequestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequestOtpAdapter : Adapter<GetOtpRequestQuery.OtpRequestData> {
    val FIELD_NAMES: List<String> = listOf("clientRequestOTP")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetOtpRequestQuery.OtpRequestData {
        var clientRequestOTP: GetOtpRequestQuery.ClientRequestOtp? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() is used here without nullable(), so the field is read as a non-null object
                // and a JSON null is not turned into null.
                0 -> clientRequestOTP = MessageAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, clientRequestOTP is still null and !! throws a
        // NullPointerException, which makes the field mandatory.
        return GetOtpRequestQuery.OtpRequestData(
            clientRequestOTP = clientRequestOTP!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetOtpRequestQuery.OtpRequestData
    ) {
        writer.name("clientRequestOTP")
        MessageAdapter2.obj().toJson(writer, customScalarAdapters, value.clientRequestOTP)
    }
}
