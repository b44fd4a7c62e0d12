/*
 * Describes registration. clientRegister takes a single input object from the operation variable
 * input and returns a logged-in client. That client is read with the same session and profile
 * fields as ClientConfirmOtpMutation. The nested lists are declared innermost first, so each one
 * is initialised before the list that embeds it.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.ClientType
import app.graphql.types.LoggedInClientType
import app.graphql.types.StringType

object ClientRegisterMutation {
    /**
     * Profile fields read from me, each a nullable String.
     */
    val userFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "name", type = StringType.type).build(),
            CompiledField.Builder(name = "email", type = StringType.type).build(),
            CompiledField.Builder(name = "phone", type = StringType.type).build(),
            CompiledField.Builder(name = "gender", type = StringType.type).build(),
            CompiledField.Builder(name = "photo", type = StringType.type).build(),
            CompiledField.Builder(name = "status", type = StringType.type).build(),
        )

    /**
     * me is read through userFields, while the identifier and both tokens are top-level fields of
     * the returned record.
     */
    val clientRegisterFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "me", type = ClientType.type).selections(userFields).build(),
            CompiledField.Builder(name = "identifier", type = StringType.type).build(),
            CompiledField.Builder(name = "access_token", type = StringType.type).build(),
            CompiledField.Builder(name = "refresh_token", type = StringType.type).build(),
        )

    /**
     * Unlike clientConfirmOTP, the registration data arrives as one input object rather than
     * separate scalar arguments.
     */
    val clientRegister: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "clientRegister", type = LoggedInClientType.type)
                .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
                .selections(clientRegisterFields)
                .build(),
        )
}
