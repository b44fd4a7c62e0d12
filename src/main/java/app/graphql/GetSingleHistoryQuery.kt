/*
 * Describes a GraphQL query that fetches one history record by an optional id, for the Apollo
 * Kotlin runtime. The runtime takes the operation text, name and id, builds the root field from
 * HistorySelections and serializes the id variable. It then decodes the response through
 * GetSingleHistoryAdapter into nested data classes: History holds Locations, which holds a Pickup
 * and a Drop. Equality and hashing depend on id alone.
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
import app.graphql.adapters.GetSingleHistoryAdapter
import app.graphql.types.QueryType
import app.graphql2.HistorySelections

class GetSingleHistoryQuery(
  val id: Optional<String?> = Optional.Absent,
) : Query<GetSingleHistoryQuery.GetSingleHistoryData> {
  override fun id(): String =
      "372a5666afa695a1488723b108920b59e8cf84a8d53d3f4b73fec922150505a6"

  /**
   * The nested selection locations { pickup {...} drop {...} } corresponds to Locations, Pickup
   * and Drop below, and the snake_case fields keep their query names as property names.
   */
  override fun document(): String = "query GetSingleHistory(${'$'}id: String) { getSingleHistory(id: ${'$'}id) { date duration partner partnerRating your_rating receipt total_amount booking_id shortId locations { pickup { name latitude longitude } drop { name latitude longitude } } } }"

  override fun name(): String = "GetSingleHistory"

  override fun rootField(): CompiledField  = CompiledField.Builder("data", QueryType.type)
        .selections(HistorySelections.singleHistoryQuery)
        .build()

  override fun adapter(): Adapter<GetSingleHistoryData> = GetSingleHistoryAdapter.obj()

  /**
   * An Absent id writes nothing, so the variables object is {}; Optional.Present(null) writes
   * "id": null, and Optional.Present("abc") writes "id": "abc".
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only variables that were explicitly set are written
    if (id is Optional.Present) {
      writer.name("id") 
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          id)
    }
  }

  data class GetSingleHistoryData(
    val getSingleHistory: History?,
  ) : Query.Data

  data class History(
    val date: String?,
    val duration: String?,
    val partner: String?,
    val partnerRating: Double?,
    val your_rating: Double?,
    val receipt: String?,
    val total_amount: Double?,
    val booking_id: String?,
    val shortId: String?,
    val locations: Locations?,
  )

  data class Locations(
    val pickup: Pickup?,
    val drop: Drop?,
  )

  /**
   * Latitude and longitude are held as String?, so callers must parse them before doing any
   * arithmetic.
   */
  data class Pickup(
    val name: String?,
    val latitude: String?,
    val longitude: String?,
  )

  /**
   * Same shape as Pickup but a distinct type, so a Pickup value cannot be passed where a Drop is
   * expected.
   */
  data class Drop(
    val name: String?,
    val latitude: String?,
    val longitude: String?,
  )

  override fun toString(): String = "GetSingleHistoryQuery(id=$id)"

  override fun hashCode(): Int = id.hashCode()

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other is app.graphql.GetSingleHistoryQuery) {
      return this.id == other.id
    }
    return false
  }
}
