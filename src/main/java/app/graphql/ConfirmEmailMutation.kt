/*
 * Defines a GraphQL mutation that sends an optional confirmation code and reads back one nullable
 * Boolean. Apollo calls serializeVariables to build the variables object, sends document() under
 * name(), and decodes the response through the adapter into ConfirmEmailData, using the compiled
 * selection from rootField.
 */
package app.graphql

import app.graphql.adapters.ConfirmEmailAdapter
import app.graphql.types.MutationType
import app.graphql2.ConfirmEmailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * The Absent default leaves the variable out of the request entirely, which is distinct from
 * Present(null).
 */
class ConfirmEmailMutation(
    val code: Optional<String?> = Optional.Absent
) : Mutation<ConfirmEmailMutation.ConfirmEmailData> {
    override fun adapter(): Adapter<ConfirmEmailData> = ConfirmEmailAdapter.obj()
    
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", MutationType.type
    ).selections(ConfirmEmailQuery.confirmEmail).build()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only a Present code produces a key: Present(null) writes "code": null, while Absent
        // writes nothing, so the variables object stays empty.
        if (this.code is Optional.Present) {
            writer.name("code")
            NullableStringAdapter.optional().toJson(
                writer, customScalarAdapters, this.code
            )
        }
    }
    
    override fun toString(): String = "ConfirmEmailMutation(code=$code)"
    override fun document(): String =
        "mutation ConfirmEmail(\$code: String) { confirmEmail(code: \$code) }"
    
    /**
     * Equality and hashCode both depend on code alone, so two instances holding the same Optional
     * compare equal and hash alike.
     */
    override fun equals(other: Any?) = other is ConfirmEmailMutation && code == other.code
    override fun hashCode(): Int = code.hashCode()
    override fun id(): String = "c287ba22deda7bb1589dffce1faf417c1ba1e5a6dfd642acab022c7a6b39108e"
    override fun name(): String = "ConfirmEmail"
    
    data class ConfirmEmailData(val confirmEmail: Boolean?) : Mutation.Data {
        override fun toString(): String = "Data(confirmEmail=$confirmEmail)"
    }
}
