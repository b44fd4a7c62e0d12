/*
 * Describes a GraphQL query that sends optional latitude and longitude strings and gets back a
 * single nullable string from whereAmI, for the Apollo Kotlin runtime. The runtime reads the
 * operation text and id and builds the root field from WhereAmISelections. It writes whichever
 * coordinates are present and decodes the answer through WhereAmIAdapter into WhereAmIData.
 * Equality and hashing use both coordinates.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.WhereAmIAdapter
import app.graphql.types.QueryType
import app.graphql2.WhereAmISelections

class WhereAmIQuery(
  val latitude: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent,
) : Query<WhereAmIQuery.WhereAmIData> {
  override fun id(): String =
      "cf6169deb932b86512c4e3b3f84dd222bac1bf1178a28d4670c0d128366d23ff"

  override fun document(): String = "query WhereAmI(${'$'}latitude: String, ${'$'}longitude: String) { whereAmI(latitude: ${'$'}latitude, longitude: ${'$'}longitude) }"

  override fun name(): String = "WhereAmI"

  override fun rootField(): CompiledField  = CompiledField.Builder("data", QueryType.type)
        .selections(WhereAmISelections.whereAmIField)
        .build()

  override fun adapter(): Adapter<WhereAmIData> = WhereAmIAdapter.obj()

  /**
   * Each coordinate is checked on its own, so setting only latitude yields {"latitude": ...} with
   * no longitude key, and leaving both Absent yields {}.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only variables that were explicitly set are written
    if (latitude is Optional.Present) {
      writer.name("latitude") 
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          latitude)
    }
    if (longitude is Optional.Present) {
      writer.name("longitude") 
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          longitude)
    }
  }

  data class WhereAmIData(
    val whereAmI: String?,
  ) : Query.Data

  override fun toString(): String = "WhereAmIQuery(latitude=$latitude, longitude=$longitude)"

  /**
   * Combines the two fields with the usual multiplier of 31, so a query with latitude and
   * longitude swapped generally hashes differently. Queries that equals treats as equal still
   * always hash the same.
   */
  override fun hashCode(): Int = latitude.hashCode() * 31 + longitude.hashCode()

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other is app.graphql.WhereAmIQuery) {
      return this.latitude == other.latitude &&
          this.longitude == other.longitude
    }
    return false
  }
}
