/*
 * Describes the clientRegister GraphQL mutation for the Apollo Kotlin runtime. A caller builds it
 * with an optional input, and serializeVariables writes that input as request variables. The
 * request carries the text from document() or the fixed id(), and adapter() reads the reply into
 * the nested Data, ClientRegister and Me classes. rootField() gives the selection tree for the
 * response, and every response field is declared nullable.
 */
package app.graphql

import app.graphql.adapters.ClientRegisterAdapter
import app.graphql.adapters.InputArgumentsAdapter
import app.graphql.types.ClientRegisterInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * As a data class, two mutations with equal input compare equal; input defaults to
 * Optional.Absent, so nothing is sent unless the caller sets it.
 */
data class ClientRegisterMutation(
    val input: Optional<ClientRegisterInput?> = Optional.Absent
) : Mutation<ClientRegisterMutation.Data> {


    data class Data(val clientRegister: ClientRegister?) : Mutation.Data


    data class ClientRegister(
        val me: Me?,
        val identifier: String?,
        val access_token: String?,
        val refresh_token: String?
    )


    data class Me(
        val name: String?,
        val email: String?,
        val phone: String?,
        val gender: String?,
        val photo: String?,
        val status: String?
    )

    override fun adapter(): Adapter<Data> {
        return ClientRegisterAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type)
            .selections(app.graphql2.ClientRegisterMutation.clientRegister)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only a Present input is written: Absent leaves the "input" key out of the variables
        // entirely, while Present(null) passes through the nullable adapter and is written as
        // "input": null, so the server can tell an unset argument from an explicit null.
        if (input is Optional.Present) {
            writer.name("input")
            InputArgumentsAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, input)
        }
    }

    override fun document(): String {
        return "mutation clientRegister(\$input: ClientRegisterInput) { clientRegister(input: \$input) { me { name email phone gender photo status } identifier access_token refresh_token } }"
    }

    override fun id(): String {
        return "1b51f81f8cabcdc642408df1727ffdeb936a64df6b7cacc36ca3c2dbdca8d44d"
    }

    override fun name(): String {
        return "clientRegister"
    }
}
