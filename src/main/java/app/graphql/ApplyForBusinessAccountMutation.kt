/*
 * Describes one GraphQL mutation for the Apollo client: it carries two optional string variables,
 * writes them into the request's variables object, and names the adapter that reads the response
 * into ApplyForBusinessAccountData. The client takes the operation's identity from id, document
 * and name, fills the variables with serializeVariables, and parses the result with adapter and
 * rootField.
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
import app.graphql.adapters.ApplyBusinessAdapter
import app.graphql.types.MutationType

class ApplyForBusinessAccountMutation(
  val business_name: Optional<String?> = Optional.Absent,
  val business_email: Optional<String?> = Optional.Absent
) : Mutation<ApplyForBusinessAccountMutation.ApplyForBusinessAccountData> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters): Unit {
        // Only a Present value is written, and an Absent one leaves the key out entirely.
        // Present(null) still writes the key with a JSON null, so "not sent" and "sent as null"
        // stay distinct in the request.
        if (business_name is Optional.Present<String?>) {
            writer.name("business_name")
            // The optional() wrapper unwraps the Present before the nullable string adapter writes
            // the value or null.
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, business_name)
        }
        if (business_email is Optional.Present<String?>) {
            writer.name("business_email")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, business_email)
        }
    }

    /**
     * obj() wraps the response adapter so that it reads a JSON object into
     * ApplyForBusinessAccountData.
     */
    override fun adapter(): Adapter<ApplyForBusinessAccountData> = ApplyBusinessAdapter.obj()

    /**
     * The root field is named data and typed as the mutation root; its selections describe the
     * fields expected in the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    )
        .selections(app.graphql2.ApplyBusinessAccountQuery.applyBusinessAccount)
        .build()

    override fun toString(): String =
            "ApplyForBusinessAccountMutation(business_name=$business_name, business_email=$business_email)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyForBusinessAccountMutation) return false

        return business_name == other.business_name
                && business_email == other.business_email
    }

    /**
     * This combines both wrappers with the multiplier 31, so equal instances hash alike; for
     * example, hashes 2 and 3 give 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = business_name.hashCode()
        result = 31 * result + business_email.hashCode()
        return result
    }

    /**
     * Holds the single Boolean the mutation returns, which is null when the response carries no
     * value.
     */
    data class ApplyForBusinessAccountData(
        val applyForBusinessAccount: Boolean?
    ) : Mutation.Data {
        override fun toString(): String = "ApplyForBusinessAccountData(applyForBusinessAcoount=$applyForBusinessAccount)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplyForBusinessAccountData) return false

            return applyForBusinessAccount == other.applyForBusinessAccount
        }

        override fun hashCode(): Int = applyForBusinessAccount.hashCode()
    }

    companion object {
        /**
         * id() returns this fixed string, while OPERATION_DOCUMENT is the text sent to the server
         * and declares the two variables that serializeVariables writes.
         */
        const val OPERATION_ID: String =
                "f241f46dda0a368914cbd05cd4fc89c3d05a5c11579cfa2fcc0f9f0cb2cd6fa8"

        val OPERATION_DOCUMENT: String =
                """mutation ApplyForBusinessAccount(${'$'}business_name: String, ${'$'}business_email: String) { applyForBusinessAcoount(business_name: ${'$'}business_name, business_email: ${'$'}business_email) }"""

        val OPERATION_NAME: String = "ApplyForBusinessAccount"
    }
}
