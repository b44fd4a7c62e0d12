/*
 * Converts the data of the UploadMyClientPhoto mutation, a single nullable boolean under
 * uploadMyClientPhoto, to and from UploadMyClientPhotoData. fromJson reads that one key from an
 * already opened object. toJson writes it back and leaves the enclosing braces to the caller.
 */
package app.graphql.adapters

import app.graphql.UploadMyClientPhotoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ---------- UploadMyClientPhoto ----------
object UploadClientPhotoAdapter : Adapter<UploadMyClientPhotoMutation.UploadMyClientPhotoData> {

    val RESPONSE_NAMES: List<String> = listOf("uploadMyClientPhoto")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UploadMyClientPhotoMutation.UploadMyClientPhotoData {
        var uploadMyClientPhoto: Boolean? = null

        // With {"uploadMyClientPhoto": true}, the loop stores true on index 0, then the next
        // selectName result is outside the list and the loop ends. A null or missing key leaves
        // the field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uploadMyClientPhoto =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return UploadMyClientPhotoMutation.UploadMyClientPhotoData(
            uploadMyClientPhoto = uploadMyClientPhoto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UploadMyClientPhotoMutation.UploadMyClientPhotoData
    ) {
        writer.name("uploadMyClientPhoto")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.uploadMyClientPhoto
        )
    }
}
