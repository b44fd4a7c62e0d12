/*
 * Maps the object returned when a rating is saved, an id and a message, between JSON and
 * SaveRatingFromClientMutation.SaveRatingFromClientRating. Unlike the other adapters here, it uses
 * the non-null StringAdapter, so both values are required in both directions.
 */
package app.graphql.adapters

import app.graphql.SaveRatingFromClientMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdMessageAdapter : Adapter<SaveRatingFromClientMutation.SaveRatingFromClientRating> {
  val RESPONSE_NAMES: List<String> = listOf("id", "message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveRatingFromClientMutation.SaveRatingFromClientRating {
    var _id: String? = null
    var _message: String? = null

    // The locals start null only so the loop can fill them in any order; a null left after the
    // loop means that key never arrived.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required; a missing one fails here.
    return SaveRatingFromClientMutation.SaveRatingFromClientRating(
        id = _id!!,
        message = _message!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveRatingFromClientMutation.SaveRatingFromClientRating,
  ) {
    // No null is ever written here, since StringAdapter takes the non-null id and message of the
    // value.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
