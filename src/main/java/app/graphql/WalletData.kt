/*
 * Apollo query GetWalletTransactions. It writes the page variable only when present, and
 * WalletTransactionsAdapter reads the reply into WalletTransactionsData. Its nested WalletPage
 * holds the paging counts and the transaction list, and each WalletTransaction holds one entry's
 * ids, amounts, type, date and time.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.WalletTransactionsAdapter
import app.graphql.types.QueryType
import app.graphql2.WalletTransactionsQuery

/**
 * One page of the personal wallet's transactions.
 */
data class WalletData(val page: Optional<Int?> = Optional.Absent) : Query<WalletData.WalletTransactionsData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * obj() makes the adapter read the reply's data object into WalletTransactionsData.
     */
    override fun adapter(): Adapter<WalletTransactionsData> = WalletTransactionsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(WalletTransactionsQuery.walletTransactions).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Absent leaves page out of the request, and Present(null) sends an explicit null.
        if (page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, page)
        }
    }

    data class WalletTransactionsData(val walletTransactions: WalletPage?) : Query.Data

    /**
     * Every count is nullable, so paging code must cope with any of them missing. The JSON keys
     * are the names in OPERATION_DOCUMENT, for example wallet_transactions, not these property
     * names.
     */
    data class WalletPage(
        val currentPage: Int?,
        val total: Int?,
        val pages: Int?,
        val displaying: Int?,
        val walletTransactions: List<WalletTransaction?>?
    )

    /**
     * Added and deducted amounts come as two separate nullable fields rather than one signed
     * value. Date and time stay unparsed strings, read from the snake_case keys transaction_id,
     * reference_id, amount_added and amount_deducted.
     */
    data class WalletTransaction(
        val transactionId: Int?,
        val referenceId: String?,
        val amountAdded: Double?,
        val amountDeducted: Double?,
        val type: String?,
        val date: String?,
        val time: String?
    )

    companion object {
        const val OPERATION_ID: String = "582a8cdef3ef8133d2dff680ec12c244d01b919afd6920760021027adae55625"

        /**
         * The ${'$'} escapes keep $page a GraphQL variable, and its type, a nullable Int, matches
         * the Optional<Int?> property.
         */
        val OPERATION_DOCUMENT: String =
                """query GetWalletTransactions(${'$'}page: Int) { getWalletTransactions(page: ${'$'}page) { currentPage total pages displaying wallet_transactions { transaction_id reference_id amount_added amount_deducted type date time } } }"""

        const val OPERATION_NAME: String = "GetWalletTransactions"
    }
}
