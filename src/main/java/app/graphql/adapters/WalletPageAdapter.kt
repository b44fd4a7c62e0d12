/*
 * Converts one page of wallet data between JSON and WalletData.WalletPage, which holds four paging
 * counters and the transactions on that page. Each transaction is handed to
 * WalletTransactionAdapter through a nullable list of nullable objects. fromJson gathers fields by
 * their index in RESPONSE_NAMES and then builds the page. toJson writes the same keys in list
 * order.
 */
package app.graphql.adapters

import app.graphql.WalletData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WalletPageAdapter : Adapter<WalletData.WalletPage> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): WalletData.WalletPage {
    // The counters are nullable Ints read as given. Nothing here checks that currentPage falls
    // within pages or that displaying matches the size of the list.
    var currentPage: Int? = null
    var total: Int? = null
    var pages: Int? = null
    var displaying: Int? = null
    var walletTransactions: List<WalletData.WalletTransaction?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> displaying = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null gives a null list, an empty array gives an empty list, and a null element
        // stays in the list as a null entry.
        4 -> walletTransactions = WalletTransactionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WalletData.WalletPage(
        currentPage = currentPage,
        total = total,
        pages = pages,
        displaying = displaying,
        walletTransactions = walletTransactions
    )
  }

  /**
   * Writes the counters first and the transaction array last, following RESPONSE_NAMES order, and
   * adds no enclosing braces of its own.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletData.WalletPage
  ) {
    writer.name("currentPage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("total")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("pages")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)
    writer.name("displaying")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)
    // This snake_case key must stay identical to entry 4 of RESPONSE_NAMES, or a written page
    // would lose its transactions when read back.
    writer.name("wallet_transactions")
    WalletTransactionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.walletTransactions)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "currentPage",
    "total",
    "pages",
    "displaying",
    "wallet_transactions"
  )
}
