/*
 * Describes OTP confirmation. clientConfirmOTP receives code and phone from operation variables
 * and returns a logged-in client record. That record is read with identifier, access_token and
 * refresh_token plus a nested me object, and me is read with userFields. The lists nest inward
 * (userFields inside clientConfirmFields inside clientConfirmOtp), so they must keep this
 * declaration order to be initialised before use.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.ClientType
import app.graphql.types.LoggedInClientType
import app.graphql.types.StringType

object ClientConfirmOtpMutation {
    /**
     * Profile fields of the client, all nullable Strings, including status, which MeQuery's
     * selection does not read.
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
     * The tokens and identifier are selected as nullable Strings with no notNull(), so callers
     * must handle null values before using them.
     */
    val clientConfirmFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "me", type = ClientType.type).selections(userFields).build(),
            CompiledField.Builder(name = "identifier", type = StringType.type).build(),
            CompiledField.Builder(name = "access_token", type = StringType.type).build(),
            CompiledField.Builder(name = "refresh_token", type = StringType.type).build(),
        )

    /**
     * GraphQL matches arguments by name, so the order of code and phone in this list does not
     * affect the request.
     */
    val clientConfirmOtp: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "clientConfirmOTP", type = LoggedInClientType.type)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("code", CompiledVariable("code")).build(),
                        CompiledArgument.Builder("phone", CompiledVariable("phone")).build(),
                    ),
                )
                .selections(clientConfirmFields)
                .build(),
        )
}
