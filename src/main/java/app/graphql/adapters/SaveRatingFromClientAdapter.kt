/*
 * Reads and writes the data of SaveRatingFromClientMutation and delegates the object under
 * "saveRatingFromClient" to IdMessageAdapter.
 */
package app.graphql.adapters

import app.graphql.SaveRatingFromClientMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SaveRatingFromClientAdapter : Adapter<SaveRatingFromClientMutation.SaveRatingFromClientData> {
  val RESPONSE_NAMES: List<String> = listOf("saveRatingFromClient")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveRatingFromClientMutation.SaveRatingFromClientData {
    var _saveRatingFromClient: SaveRatingFromClientMutation.SaveRatingFromClientRating? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets the whole object be null without touching IdMessageAdapter. Once an
        // object is present, though, both id and message must be in it, or IdMessageAdapter's
        // non-null checks throw. So {"saveRatingFromClient": null} parses, while
        // {"saveRatingFromClient": {"id": "1"}} fails.
        0 -> _saveRatingFromClient =
            IdMessageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return SaveRatingFromClientMutation.SaveRatingFromClientData(
        saveRatingFromClient = _saveRatingFromClient
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveRatingFromClientMutation.SaveRatingFromClientData,
  ) {
    // On output, the same wrapper writes a JSON null for a null field and otherwise writes the
    // object with id and message.
    writer.name("saveRatingFromClient")
    IdMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.saveRatingFromClient)
  }
}
