/*
 * Describes a mutation that sends a client photo as an Upload variable and reads back a nullable
 * Boolean. serializeVariables writes the photo variable only when it is present. adapter() parses
 * the reply into UploadMyClientPhotoData, and rootField() builds the selection tree under the
 * mutation root type. Equality follows the photo value, as the class is a data class.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.UploadClientPhotoAdapter
import app.graphql.types.MutationType
import app.graphql2.UploadClientPhotoSelections

/**
 * photo defaults to Absent, which omits the variable; Present(null) sends an explicit null
 * instead.
 */
data class UploadMyClientPhotoMutation(val photo: Optional<Upload?> = Optional.Absent) : Mutation<UploadMyClientPhotoMutation.UploadMyClientPhotoData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<UploadMyClientPhotoData> = UploadClientPhotoAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    ).selections(
        selections = UploadClientPhotoSelections.uploadClientPhotoField
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (photo is Optional.Present) {
            writer.name("photo")

            // nullable() lets a Present(null) be written as a JSON null, while optional() unwraps
            // the Present value before the Upload adapter sees it.
            UploadAdapter.nullable().optional().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = photo)
        }
    }

    data class UploadMyClientPhotoData(val uploadMyClientPhoto: Boolean?) : Mutation.Data

    companion object {
        const val OPERATION_ID = "a9d4462c54ad00ee72d04dd2fcf9a2c5c1cac3530711ac03826d8f5e9d57e964"

        const val OPERATION_NAME: String = "UploadMyClientPhoto"

        val OPERATION_DOCUMENT: String =
                "mutation UploadMyClientPhoto(${'$'}photo: Upload) { uploadMyClientPhoto(photo: ${'$'}photo) }"
    }
}
