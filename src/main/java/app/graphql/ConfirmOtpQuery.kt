/*
 * Defines a GraphQL query that sends a phone number and a one-time code and returns a user profile
 * along with an identifier and two tokens. serializeVariables writes the variables, and
 * ClientConfirmOtpAdapter decodes the response into ConfirmOtpData. The nested ClientConfirmOtp
 * and OtpMe classes follow the selection set in document().
 */
package app.graphql

import app.graphql.adapters.ClientConfirmOtpAdapter
import app.graphql.types.QueryType
import app.graphql2.ClientConfirmOtpMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Both variables default to Absent and are serialized independently, so either one may be omitted.
 */
class ConfirmOtpQuery(
    val phone: Optional<String?> = Optional.Absent,
    val code: Optional<String?>  = Optional.Absent,
) : Query<ConfirmOtpQuery.ConfirmOtpData> {
    override fun adapter(): Adapter<ConfirmOtpData> = ClientConfirmOtpAdapter.obj()
    
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", QueryType.type
    ).selections(ClientConfirmOtpMutation.clientConfirmOtp).build()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Phone is written before code, and each only when Present. For example, phone =
        // Present("x") with code = Absent yields {"phone": "x"} with no code key.
        if (phone is Optional.Present) {
            writer.name("phone")
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,phone)
        }
        if (code is Optional.Present){
            writer.name("code")
            NullableStringAdapter.optional()
                .toJson(writer,customScalarAdapters,code)
        }
    }
    
    override fun toString(): String = "ConfirmOtpQuery(phone=$phone, code=$code)"
    override fun document(): String =
        "query confirmOtp(\$phone: String, \$code: String) { clientConfirmOTP(phone: \$phone, code: \$code) { me { name email phone gender photo status } identifier access_token refresh_token } }"
    
    override fun equals(other: Any?): Boolean = other is ConfirmOtpQuery && phone == other.phone && code == other.code
    /**
     * Combines both hashes with the multiplier 31, so the same two values swapped between phone
     * and code usually hash differently. This matches equals, which compares both fields.
     */
    override fun hashCode(): Int = phone.hashCode() * 31 + code.hashCode()
    override fun id(): String = "88da30cb671830ece9d34c72e7a4cab9bb568d202f4da8a1ca527e51658e9abc"
    override fun name(): String = "confirmOtp"
    
    
    data class ConfirmOtpData(val clientConfirmOtp: ClientConfirmOtp?) : Query.Data
    {
        override fun toString(): String = "Data(clientConfirmOTP=$clientConfirmOtp)"
    }
    
    /**
     * Holds the clientConfirmOTP result, and every field is nullable. accessToken and refreshToken
     * correspond to the access_token and refresh_token fields in the selection.
     */
    data class ClientConfirmOtp(
        val me: OtpMe?,
        val identifier: String?,
        val accessToken: String?,
        val refreshToken: String?
    ) {
        override fun toString(): String = "ClientConfirmOTP(me=$me, identifier=$identifier, access_token=$accessToken, refresh_token=$refreshToken)"
    }
    
    /**
     * Holds the six me fields selected in the document, each a nullable string.
     */
    data class OtpMe(
        val name: String?,
        val email: String?,
        val phone: String?,
        val gender: String?,
        val photo: String?,
        val status: String?
    ) {
        override fun toString(): String = "Me(name=$name, email=$email, phone=$phone, gender=$gender, photo=$photo, status=$status)"
    }
}
