/*
 * Apollo operation for the ApplyPromoCode mutation. serializeVariables writes the code and city
 * variables, ApplyCodeAdapter reads the reply into Data, and rootField takes its selections from
 * ApplyCodeQuery. Data's applyCode flag is the server's answer.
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
import app.graphql.adapters.ApplyCodeAdapter
import app.graphql.types.MutationType
import app.graphql2.ApplyCodeQuery

/**
 * Applies a promo code for a city. Absent variables are left out of the request.
 */
data class ApplyPromoCodeMutation(
    val code: Optional<String?> = Optional.Absent,
    val city: Optional<String?> = Optional.Absent
) : Mutation<ApplyPromoCodeMutation.Data> {
    /**
     * Apollo can send this id in place of the document, so it belongs to OPERATION_DOCUMENT
     * exactly as written.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Present(null) is still written, as JSON null, so the server sees an explicit null where
        // Absent writes nothing at all.
        if (code is Optional.Present) {
            writer.name("code")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, code)
        }
        if (city is Optional.Present) {
            writer.name("city")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, city)
        }
    }

    /**
     * obj() makes ApplyCodeAdapter read the reply's data as one JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = ApplyCodeAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    ).selections(ApplyCodeQuery.applyCode).build()

    data class Data(val applyCode: Boolean?) : Mutation.Data

    companion object {
        const val OPERATION_ID: String = "2155ac21a911b8f7984f0c62e0bffaecbc3ed18984de3dfac49d75f07256b24a"

        /**
         * The ${'$'} escapes stop the raw string from reading $code and $city as Kotlin templates,
         * so the document keeps them as GraphQL variables.
         */
        val OPERATION_DOCUMENT: String =
                """mutation ApplyPromoCode(${'$'}code: String, ${'$'}city: String) { applyCode(code: ${'$'}code, city: ${'$'}city) }"""

        const val OPERATION_NAME: String = "ApplyPromoCode"
    }
}
