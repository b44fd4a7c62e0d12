/*
 * Serializes a RatingInput into JSON fields id, rating, reasons, comment, latitude and longitude,
 * each written only when its Optional is Present. rating is the only number and goes through the
 * nullable Int adapter. Every other field, coordinates included, is sent as a string.
 */
package app.input.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import app.graphql.types.RatingInput

// Writes only the fields that are present; input types are never read back.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RatingInputAdapter : Adapter<RatingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Like the other input adapters, this writes names and values into an object the caller has
   * already opened.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RatingInput,
  ) {
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.id)
    }
    // A Present null rating is written as JSON null, which is different from leaving the key out
    // when rating is Absent.
    if (value.rating is Optional.Present) {
      writer.name("rating")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.rating)
    }
    // reasons is one nullable string, not a list, so several reasons can only travel inside that
    // single string.
    if (value.reasons is Optional.Present) {
      writer.name("reasons")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.reasons)
    }
    if (value.comment is Optional.Present) {
      writer.name("comment")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.comment)
    }
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
    }
    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
