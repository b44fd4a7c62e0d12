/*
 * Describes getWalletTransactions, a paged request. It takes only page from the operation variable
 * page and returns paging counters plus a list of wallet transactions. The three lists nest from
 * transactionFields up to walletTransactions, and they rely on that declaration order to be
 * initialised before use.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import app.graphql.types.FloatType
import app.graphql.types.IntType
import app.graphql.types.StringType
import app.graphql.types.WalletTransactionType
import app.graphql.types.WalletTransactionsType

object WalletTransactionsQuery {
    /**
     * Amounts come as two Floats, amount_added and amount_deducted, rather than one signed value,
     * while date and time arrive as separate Strings.
     */
    val transactionFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("transaction_id", IntType.type).build(),
            CompiledField.Builder("reference_id", StringType.type).build(),
            CompiledField.Builder("amount_added", FloatType.type).build(),
            CompiledField.Builder("amount_deducted", FloatType.type).build(),
            CompiledField.Builder("type", StringType.type).build(),
            CompiledField.Builder("date", StringType.type).build(),
            CompiledField.Builder("time", StringType.type).build(),
        )

    /**
     * These are the same counters as the ads page (currentPage, total, pages, displaying), and
     * each element of wallet_transactions is read with transactionFields.
     */
    val walletPageFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("currentPage", IntType.type).build(),
            CompiledField.Builder("total", IntType.type).build(),
            CompiledField.Builder("pages", IntType.type).build(),
            CompiledField.Builder("displaying", IntType.type).build(),
            CompiledField.Builder("wallet_transactions", WalletTransactionType.type.list())
                .selections(transactionFields)
                .build(),
        )

    /**
     * Unlike getAds, no limit argument is sent, so the client does not set a page size.
     */
    val walletTransactions: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("getWalletTransactions", WalletTransactionsType.type)
                .arguments(listOf(CompiledArgument.Builder("page", CompiledVariable("page")).build()))
                .selections(walletPageFields)
                .build(),
        )
}
