/*
 * Defines the Apollo mutation that saves a favourite place from six optional strings and reads
 * back a single Boolean. InputArgumentsAdapter writes the variables and
 * SaveFavouriteLocationAdapter parses the reply. rootField supplies the selection tree the runtime
 * uses to read the response. All three must agree with the argument and field names in document().
 */
package app.graphql

import app.graphql.adapters.InputArgumentsAdapter
import app.graphql.adapters.SaveFavouriteLocationAdapter
import app.graphql.types.MutationType
import app.graphql2.SaveFavouriteLocationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Coordinates are carried as strings, not numbers, so any formatting or parsing of longitude and
 * latitude happens outside this class.
 */
data class SaveFavouriteLocationMutation(
  val title: Optional<String?> = Optional.Absent,
  val label: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent,
  val latitude: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent
) : Mutation<SaveFavouriteLocationMutation.SaveFavouriteLocationData> {
  /**
   * The mutation field returns a scalar, so no selection set follows it.
   */
  override fun document(): String =
      "mutation SaveFavouriteLocation(${'$'}title: String, ${'$'}label: String, ${'$'}longitude: String, ${'$'}latitude: String, ${'$'}name: String, ${'$'}id: String) { saveFavouriteLocation(title: ${'$'}title, label: ${'$'}label, longitude: ${'$'}longitude, latitude: ${'$'}latitude, name: ${'$'}name, id: ${'$'}id) }"

  override fun id(): String = "e099f85b74ef001bd71d447a6d6d4f4c1ec634cd0aac4417f491d0589d4ca8b1"

  override fun name(): String = "SaveFavouriteLocation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this so writePlaceInput can read each of the six Optional fields directly.
    InputArgumentsAdapter.writePlaceInput(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<SaveFavouriteLocationData> = SaveFavouriteLocationAdapter.obj()

  /**
   * The selections come from SaveFavouriteLocationSelections under the mutation root type. They
   * are not derived from document(), so a change to one needs the matching change to the other.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      MutationType.type).selections(selections = SaveFavouriteLocationSelections.saveFavouriteLocationField).build()

  data class SaveFavouriteLocationData(
    val saveFavouriteLocation: Boolean?
  ) : Mutation.Data
}
