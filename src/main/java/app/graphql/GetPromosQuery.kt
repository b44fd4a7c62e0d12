/*
 * Describes a GraphQL query that fetches a list of promotions, optionally filtered by city, for
 * the Apollo Kotlin runtime. The runtime reads the operation text, name and id from this object
 * and builds the root field from PromosSelections. It writes the city variable through
 * serializeVariables and decodes the response with GetPromosAdapter into GetPromosData. Two
 * queries with equal city values compare equal.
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
import app.graphql.adapters.GetPromosAdapter
import app.graphql.types.QueryType
import app.graphql2.PromosSelections

class GetPromosQuery(
  val city: Optional<String?> = Optional.Absent,
) : Query<GetPromosQuery.GetPromosData> {
  override fun id(): String =
      "129b72220fec64bdd64783967f103bca2cfe73d4bd700d73b6a676b834d4b08b"

  /**
   * The ${'$'} template yields a literal dollar sign, so the text sent declares and passes the
   * variable as $city.
   */
  override fun document(): String = "query GetPromos(${'$'}city: String) { getPromos(city: ${'$'}city) { name image description code rate type serviceName } }"

  override fun name(): String = "GetPromos"

  override fun rootField(): CompiledField  = CompiledField.Builder("data", QueryType.type)
        .selections(PromosSelections.promosQuery)
        .build()

  override fun adapter(): Adapter<GetPromosData> = GetPromosAdapter.obj()

  /**
   * An Absent city writes nothing, giving an empty variables object, while Optional.Present(null)
   * writes "city": null, so the two cases produce different JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only variables that were explicitly set are written
    if (city is Optional.Present) {
      writer.name("city") 
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          city)
    }
  }

  data class GetPromosData(
    val promos: List<Promo?>?,
  ) : Query.Data

  /**
   * One element of the promos list; each property mirrors one field selected in the query text,
   * and any of them may be null.
   */
  data class Promo(
    val name: String?,
    val image: String?,
    val description: String?,
    val code: String?,
    val rate: Double?,
    val type: String?,
    val serviceName: String?,
  )

  override fun toString(): String = "GetPromosQuery(city=$city)"

  /**
   * Depends on city alone, matching equals, so two queries built with the same city hash alike.
   */
  override fun hashCode(): Int = city.hashCode()

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other is app.graphql.GetPromosQuery) {
      return this.city == other.city
    }
    return false
  }
}
