/*
 * Describes the city-filtered partners GraphQL query. BookingInputAdapter.writeCityQuery writes
 * the three constructor variables, ValnoNixAdapter reads the response into Data, PartnersPage and
 * Partner, and rootField() repeats the selection set through ValnoNixSelections. Its paging fields
 * match those of the nearby query, but its types are its own nested classes, so values cannot be
 * passed between the two queries without conversion.
 */
package app.graphql

import app.graphql.adapters.BookingInputAdapter
import app.graphql.adapters.ValnoNixAdapter
import app.graphql.types.QueryType
import app.graphql2.ValnoNixSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * cities is a single String variable, unlike the List<String?> returned in Partner.cities.
 */
data class GetValnoNixQuery(
  val cities: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<GetValnoNixQuery.Data> {
  override fun id(): String = "af4bba025f9a752fd3511bc3e246e5b9bf4e06dd1f7249a0864fd26d677a28f5"

  /**
   * Must match the operation name GetValnoNix in document().
   */
  override fun name(): String = "GetValnoNix"

  override fun adapter(): Adapter<Data> = ValnoNixAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(ValnoNixSelections.valnoNixField)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BookingInputAdapter.writeCityQuery(writer, customScalarAdapters, this)
  }

  /**
   * This query selects no marker and no locations, so its Partner is a separate, smaller type from
   * the one in GetValnoNixByLocationQuery.
   */
  override fun document(): String =
      "query GetValnoNix(\$cities: String, \$page: Int, \$limit: Int) { getValnoNix(cities: \$cities, page: \$page, limit: \$limit) { partners { _id name thumbnail thumbnail2x cities } total displaying currentPage pages } }"

  data class Data(
    val getValnoNix: PartnersPage?
  ) : Query.Data

  data class PartnersPage(
    val partners: List<Partner?>?,
    val total: Int?,
    val displaying: Int?,
    val currentPage: Int?,
    val pages: Int?
  )

  data class Partner(
    @JvmField
    val id: String?,
    val name: String?,
    val thumbnail: String?,
    val thumbnail2x: String?,
    val cities: List<String?>?
  )
}
