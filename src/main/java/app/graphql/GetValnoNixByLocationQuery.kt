/*
 * Describes one nearby-partners GraphQL query for the Apollo runtime. The constructor holds the
 * five variables, serializeVariables hands them to InputArgumentsAdapter, and adapter() turns the
 * response into the nested Data, PartnersPage, Partner and Location2 classes. document() carries
 * the query text, and rootField() describes the same selection set through
 * ValnoNixByLocationSelections, so the text, the selections and the data classes must all list the
 * same fields.
 */
package app.graphql

import app.graphql.adapters.GetValnoNixAdapter
import app.graphql.adapters.InputArgumentsAdapter
import app.graphql.types.QueryType
import app.graphql2.ValnoNixByLocationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent, which is a different state from
 * Optional.Present(null); how each case is written is left to
 * InputArgumentsAdapter.writeNearbyQuery.
 */
data class GetValnoNixByLocationQuery(
  val latitude: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val radius: Optional<Int?> = Optional.Absent
) : Query<GetValnoNixByLocationQuery.Data> {
  override fun id(): String = "f7305e4a97a38e3c8535c19e26acc448e2f01ce6417197d720f9da6aff4f1b6c"

  /**
   * Must match the operation name GetValnoNixByLocation inside document().
   */
  override fun name(): String = "GetValnoNixByLocation"

  override fun adapter(): Adapter<Data> = GetValnoNixAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(ValnoNixByLocationSelections.valnoNixByLocationField)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query object, so adding a constructor variable also needs a change in
    // writeNearbyQuery.
    InputArgumentsAdapter.writeNearbyQuery(writer, customScalarAdapters, this)
  }

  /**
   * Coordinates are sent as String arguments but read back as Double in Location2. The selection
   * set must stay in step with Data and the adapter.
   */
  override fun document(): String =
      "query GetValnoNixByLocation(\$latitude: String, \$longitude: String, \$page: Int, \$limit: Int, \$radius: Int) { getValnoNixByLocation(latitude: \$latitude, longitude: \$longitude, page: \$page, limit: \$limit, radius: \$radius) { partners { _id name marker thumbnail thumbnail2x cities locations { name latitude longitude city } } total displaying currentPage pages } }"

  data class Data(
    val getValnoNixByLocation: PartnersPage?
  ) : Query.Data

  data class PartnersPage(
    val partners: List<Partner?>?,
    val total: Int?,
    val displaying: Int?,
    val currentPage: Int?,
    val pages: Int?
  )

  /**
   * id holds the _id field selected in document(). Every field and list element is nullable, so
   * callers must check each level.
   */
  data class Partner(
    val id: String?,
    val name: String?,
    val marker: String?,
    val thumbnail: String?,
    val thumbnail2x: String?,
    val cities: List<String?>?,
    val locations: List<Location2?>?
  )

  data class Location2(
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val city: String?
  )
}
