/*
 * Describes a query that asks the server for a one-time passcode for a phone number and reads back
 * a message. serializeVariables writes the optional phone variable. adapter() parses the reply
 * into OtpRequestData wrapping ClientRequestOtp, and rootField() supplies the selection tree under
 * the root query type. Equality follows the phone value, as the class is a data class.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.RequestOtpAdapter
import app.graphql.types.QueryType
import app.graphql2.OtpRequestSelections

/**
 * phone defaults to Absent, so a query built with no argument sends no phone variable at all.
 */
data class GetOtpRequestQuery(val phone: Optional<String?> = Optional.Absent) : Query<GetOtpRequestQuery.OtpRequestData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<OtpRequestData> = RequestOtpAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = OtpRequestSelections.clientRequestOtpField
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // A Present(null) still reaches the nullable adapter, which writes a JSON null under
        // "phone"; only Absent skips the name.
        if (phone is Optional.Present) {
            writer.name("phone")

            NullableStringAdapter.optional().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = phone)
        }
    }

    /**
     * clientRequestOTP is declared non-null, so OtpRequestData always holds an object, though its message
     * may still be null.
     */
    data class OtpRequestData(val clientRequestOTP: ClientRequestOtp) : Query.Data

    data class ClientRequestOtp(val message: String?)

    companion object {
        const val OPERATION_ID = "ef8aa7d45a8725c14217bd6afec8111a6e5c6a03a8bb6163b49e3f79b29d5305"

        const val OPERATION_NAME: String = "GetOtpRequest"

        /**
         * ${'$'} escapes the dollar sign, so the document sent to the server declares $phone
         * literally.
         */
        val OPERATION_DOCUMENT: String =
                "query GetOtpRequest(${'$'}phone: String) { clientRequestOTP(phone: ${'$'}phone) { message } }"
    }
}
