/*
 * Declares a mutation that sends an optional gender string and reads back a nullable Boolean
 * result. The value is held as an Optional, so serializeVariables can tell "not set" apart from
 * "set to null". Apollo uses document(), id() and name() to send it, and adapter() to parse the
 * response into SavePreferedGenderData.
 */
package app.graphql

import app.graphql.adapters.SavePreferedGenderAdapter
import app.graphql.types.MutationType
import app.graphql2.SavePreferredGenderSelections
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
 * Being a data class, two mutations are equal only when their gender Optionals match.
 */
data class SavePreferedGenderMutation(
    val gender: Optional<String?> = Optional.Absent
) : Mutation<SavePreferedGenderMutation.SavePreferedGenderData> {

    override fun adapter(): Adapter<SavePreferedGenderData> =
        SavePreferedGenderAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type)
            .selections(SavePreferredGenderSelections.savePreferredGenderField)
            .build()

    /**
     * Absent writes no "gender" key, so the server sees the variable as unset.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Present(null) still enters this branch and writes "gender": null; Present("x") writes
        // "gender": "x".
        if (gender is Optional.Present<String?>) {
            writer.name("gender")
            // optional() unwraps the Present value before the nullable string adapter writes it.
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, gender)
        }
    }

    override fun document(): String =
        "mutation SavePreferedGender(\$gender: String) { savePreferedGender(gender: \$gender) }"

    /**
     * A fixed identifier string returned as the operation id, independent of the gender value.
     */
    override fun id(): String =
        "1ccf9eaeea462f3c90e1c632454f3600159c361b32f69a280ae76410facb333d"

    override fun name(): String = "SavePreferedGender"

    /**
     * A null savePreferedGender means the response carried null for the field.
     */
    data class SavePreferedGenderData(
        val savePreferedGender: Boolean?
    ) : Mutation.Data {
        override fun toString(): String = "Data(savePreferedGender=$savePreferedGender)"
    }
}
