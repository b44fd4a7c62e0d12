/*
 * Reads and writes the data of SavePhoneTokenMutation: one optional boolean under the key
 * "savePhoneToken".
 */
package app.graphql.adapters

import app.graphql.SavePhoneTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavePhoneTokenAdapter : Adapter<SavePhoneTokenMutation.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): SavePhoneTokenMutation.Data {
    var savePhoneToken: Boolean? = null
    // The loop reads keys until selectName returns something other than 0, and if the key repeats,
    // the value read last is kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> savePhoneToken = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SavePhoneTokenMutation.Data(
        savePhoneToken = savePhoneToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SavePhoneTokenMutation.Data
  ) {
    // Only the name and value are written here, so the caller must already have opened the
    // enclosing object.
    writer.name("savePhoneToken")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.savePhoneToken)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "savePhoneToken"
  )
}
