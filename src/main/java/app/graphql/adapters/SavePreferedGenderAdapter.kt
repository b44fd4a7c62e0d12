/*
 * Reads and writes the data of SavePreferedGenderMutation, a single nullable boolean under the key
 * "savePreferedGender", following the same pattern as DeactivateMyAccountAdapter.
 */
package app.graphql.adapters

import app.graphql.SavePreferedGenderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavePreferedGenderAdapter : Adapter<SavePreferedGenderMutation.SavePreferedGenderData> {
  val RESPONSE_NAMES: List<String> = listOf("savePreferedGender")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SavePreferedGenderMutation.SavePreferedGenderData {
    var _savePreferedGender: Boolean? = null

    // The loop ends on the first index other than 0. When the key is absent or sent as null,
    // savePreferedGender stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _savePreferedGender = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SavePreferedGenderMutation.SavePreferedGenderData(
        savePreferedGender = _savePreferedGender
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SavePreferedGenderMutation.SavePreferedGenderData,
  ) {
    writer.name("savePreferedGender")
    // The key is written unconditionally, so a null value goes out as a JSON null.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.savePreferedGender)
  }
}
