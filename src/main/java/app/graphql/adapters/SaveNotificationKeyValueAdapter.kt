/*
 * Reads and writes the data of SaveNotificationKeyValueMutation, which holds a single optional
 * boolean result.
 */
package app.graphql.adapters

import app.graphql.SaveNotificationKeyValueMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SaveNotificationKeyValueAdapter : Adapter<SaveNotificationKeyValueMutation.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): SaveNotificationKeyValueMutation.Data {
    // This stays null both when the key is absent and when the server sends null, so the result
    // alone cannot tell those two cases apart.
    var saveNotificationKeyValue: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the only possible match, and any other result ends the loop.
        0 -> saveNotificationKeyValue = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return SaveNotificationKeyValueMutation.Data(
        saveNotificationKeyValue = saveNotificationKeyValue
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveNotificationKeyValueMutation.Data
  ) {
    // The key matches RESPONSE_NAMES, so toJson output stays readable by fromJson.
    writer.name("saveNotificationKeyValue")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.saveNotificationKeyValue)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "saveNotificationKeyValue"
  )
}
