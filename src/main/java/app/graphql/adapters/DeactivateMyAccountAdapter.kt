/*
 * Reads and writes the data of DeactiveMyAccountMutation, a single nullable boolean under the key
 * "deactivateMyAccount", as DeactiveMyAccountMutation.DeactiveMyAccountData.
 */
package app.graphql.adapters

import app.graphql.DeactiveMyAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeactivateMyAccountAdapter : Adapter<DeactiveMyAccountMutation.DeactiveMyAccountData> {
  val RESPONSE_NAMES: List<String> = listOf("deactivateMyAccount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeactiveMyAccountMutation.DeactiveMyAccountData {
    var _deactivateMyAccount: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent key and a key sent as JSON null both leave the result null, so a null
        // deactivateMyAccount cannot tell the two apart; only true or false come from an actual
        // value.
        0 -> _deactivateMyAccount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeactiveMyAccountMutation.DeactiveMyAccountData(
        deactivateMyAccount = _deactivateMyAccount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeactiveMyAccountMutation.DeactiveMyAccountData,
  ) {
    writer.name("deactivateMyAccount")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deactivateMyAccount)
  }
}
