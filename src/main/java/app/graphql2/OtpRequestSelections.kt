/*
 * Selects clientRequestOTP, passing the phone variable as its argument and reading only the
 * message string back. The field type is wrapped in notNull, declaring that this field is never
 * null in the response.
 */
package app.graphql2

import app.graphql.types.ClientRequestOTPResponseType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object OtpRequestSelections {

    /**
     * The only field read from the OTP response object.
     */
    val messageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "message", type = StringType.type)
            .build()
    )

    val clientRequestOtpField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "clientRequestOTP", type = ClientRequestOTPResponseType.type.notNull())
            .arguments(listOf(
            CompiledArgument.Builder(name = "phone", value = CompiledVariable("phone"))
                .build()
        ))
            .selections(messageFields)
            .build()
    )
}
