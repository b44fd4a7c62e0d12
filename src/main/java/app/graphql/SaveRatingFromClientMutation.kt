/*
 * Declares a mutation that sends an optional RatingInput object and reads back the saved rating's
 * id and message. The input is held as an Optional: Absent leaves the variable out of the request,
 * while Present writes it, including an explicit null. Apollo sends the operation text from
 * document(), identifies it by id() and name(), and parses the reply through adapter() into
 * SaveRatingFromClientData.
 */
package app.graphql

import app.graphql.adapters.SaveRatingFromClientAdapter
import app.graphql.types.MutationType
import app.graphql.types.RatingInput
import app.input.adapters.RatingInputAdapter
import app.graphql2.SaveRatingSelections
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
 * Data-class equality includes input, so mutations with different ratings are distinct.
 */
data class SaveRatingFromClientMutation(
    val input: Optional<RatingInput?> = Optional.Absent
) : Mutation<SaveRatingFromClientMutation.SaveRatingFromClientData> {

    override fun adapter(): Adapter<SaveRatingFromClientData> =
        SaveRatingFromClientAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type)
            .selections(SaveRatingSelections.saveRatingField)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Only a Present input is written; Absent omits the "input" key entirely.
        if (input is Optional.Present<RatingInput?>) {
            writer.name("input")
            // The chain is applied outside in: optional() unwraps Present, nullable() writes null
            // for a null rating, and obj() writes a non-null RatingInput as a JSON object through
            // RatingInputAdapter.
            RatingInputAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, input)
        }
    }

    override fun document(): String =
        "mutation SaveRatingFromClient(\$input: RatingInput) { saveRatingFromClient(input: \$input) { id message } }"

    /**
     * Fixed identifier string used as the operation id; it does not change with the input value.
     */
    override fun id(): String =
        "ea93f43463bfc248a6dcfabb5d8ef6b0bdab6bc565977a3b5f943f8654b59cd0"

    override fun name(): String = "SaveRatingFromClient"

    /**
     * The result is nullable, so a null saveRatingFromClient in the response parses without error.
     */
    data class SaveRatingFromClientData(
        val saveRatingFromClient: SaveRatingFromClientRating?
    ) : Mutation.Data {
        override fun toString(): String = "Data(saveRatingFromClient=$saveRatingFromClient)"
    }

    /**
     * Unlike the outer result, id and message are non-null, so a returned rating must carry both.
     */
    data class SaveRatingFromClientRating(
        val id: String,
        val message: String
    ) {
        override fun toString(): String = "SaveRatingFromClient(id=$id, message=$message)"
    }
}
