/*
 * Describes a mutation that submits an email address for verification and reads back a nullable
 * Boolean. serializeVariables writes the optional email as a variable. adapter() parses the reply
 * into VerifyEmailData, and rootField() provides the selection tree under the mutation root type.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.VerifyEmailAdapter
import app.graphql.types.MutationType
import app.graphql2.EmailVerificationSelections

/**
 * Being a data class, two mutations with the same email compare equal; email defaults to Absent,
 * which leaves the variable out of the request.
 */
data class VerifyEmailMutation(val email: Optional<String?> = Optional.Absent) : Mutation<VerifyEmailMutation.VerifyEmailData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<VerifyEmailData> = VerifyEmailAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    ).selections(
        selections = EmailVerificationSelections.verifyEmailField
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (email is Optional.Present) {
            writer.name("email")

            // NullableStringAdapter accepts a null inside Present and writes "email": null; an
            // Absent email never reaches this line.
            NullableStringAdapter.optional().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = email)
        }
    }

    data class VerifyEmailData(val verifyEmail: Boolean?) : Mutation.Data

    companion object {
        const val OPERATION_ID = "3c7913e51ee4656f67e332cdeaf5cad5454bd004d2580b6511a72e629b668734"

        const val OPERATION_NAME: String = "VerifyEmail"

        val OPERATION_DOCUMENT: String =
                "mutation VerifyEmail(${'$'}email: String) { verifyEmail(email: ${'$'}email) }"
    }
}
