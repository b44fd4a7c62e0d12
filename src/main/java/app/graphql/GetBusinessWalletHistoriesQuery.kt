/*
 * Describes one paged GraphQL read of a business's wallet history for the Apollo Kotlin runtime.
 * It holds the query text, the variables it sends, and the adapter and selection tree that turn
 * the JSON reply into the nested data classes below. The runtime calls serializeVariables to build
 * the request and adapter() to parse the response. Both must stay in step with the field list in
 * document().
 */
package app.graphql

import app.graphql.adapters.WalletHistoriesAdapter
import app.graphql.types.QueryType
import app.graphql2.WalletHistorySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Both variables default to Optional.Absent, so a query built with no arguments sends neither
 * variable.
 */
data class GetBusinessWalletHistoriesQuery(
  val page: Optional<Int?> = Optional.Absent,
  val business_id: Optional<Int?> = Optional.Absent
) : Query<GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData> {
  /**
   * ${'$'} writes a literal dollar sign inside a Kotlin string. The fields requested here have to
   * match what WalletHistoriesAdapter reads back.
   */
  override fun document(): String =
      "query GetBusinessWalletHistories(${'$'}page: Int, ${'$'}business_id: Int) { getBusinessWalletHistories(page: ${'$'}page, business_id: ${'$'}business_id) { currentPage total pages displaying history { id amount_added amount_deducted type date time } } }"

  override fun id(): String = "cc4cc740859747263ac9a945328ff0ffbbe306ca6d2692fda39281b36e691958"

  override fun name(): String = "GetBusinessWalletHistories"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only Present values are written: Absent leaves the key out entirely, while Present(null)
    // writes an explicit null. For example, page = Optional.Present(2) with business_id left
    // Absent writes only a page entry with value 2.
    if (page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, page)
    }
    if (business_id is Optional.Present) {
      writer.name("business_id")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, business_id)
    }
  }

  override fun adapter(): Adapter<GetBusinessWalletHistoriesData> = WalletHistoriesAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      QueryType.type).selections(selections = WalletHistorySelections.walletHistoryField).build()

  /**
   * Every field at every level is nullable, including individual entries of history, so callers
   * must handle a missing value anywhere in the tree.
   */
  data class GetBusinessWalletHistoriesData(
    val businessWalletHistories: BusinessWalletHistories?
  ) : Query.Data

  data class BusinessWalletHistories(
    val currentPage: Int?,
    val total: Int?,
    val pages: Int?,
    val displaying: Int?,
    val history: List<History?>?
  )

  data class History(
    val id: Int?,
    val amountAdded: Double?,
    val amountDeducted: Double?,
    val type: String?,
    val date: String?,
    val time: String?
  )
}
