/*
 * Describes the single-variable mutation that sends a token and reads back a nullable Boolean in
 * Data.savePhoneToken. Unlike the two queries, it writes its variable itself in serializeVariables
 * rather than through a separate adapter.
 */
package app.graphql

import app.graphql.adapters.SavePhoneTokenAdapter
import app.graphql.types.MutationType
import app.graphql2.SavePhoneTokenSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

data class SavePhoneTokenMutation(
  val token: Optional<String?> = Optional.Absent
) : Mutation<SavePhoneTokenMutation.Data> {
  override fun id(): String = "f8ed75cc0f1dec47fb9ae17a96419bd8afbe6eecaba74b6e691bc7204cb2749e"

  override fun name(): String = "SavePhoneToken"

  override fun adapter(): Adapter<Data> = SavePhoneTokenAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type)
      .selections(SavePhoneTokenSelections.savePhoneTokenField)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // An Absent token writes no token key at all, while Present(null) writes the key with a JSON
    // null.
    if (token is Optional.Present) {
      writer.name("token")
      // optional() wraps the nullable string adapter so it unwraps the Present value before
      // writing it.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          token)
    }
  }

  override fun document(): String =
      "mutation SavePhoneToken(\$token: String) { savePhoneToken(token: \$token) }"

  data class Data(
    val savePhoneToken: Boolean?
  ) : Mutation.Data
}
