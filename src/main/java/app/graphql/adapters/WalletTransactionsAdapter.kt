/*
 * Converts the data holding wallet transactions between JSON and
 * WalletData.WalletTransactionsData. The single "getWalletTransactions" object is delegated to
 * WalletPageAdapter, wrapped in obj() and nullable(). This top level expects the reader to be
 * inside the data object already, while the nested page gets its braces from obj().
 */
package app.graphql.adapters

import app.graphql.WalletData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WalletTransactionsAdapter : Adapter<WalletData.WalletTransactionsData> {
    val RESPONSE_NAMES = listOf("getWalletTransactions")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WalletData.WalletTransactionsData {
        // The page stays null when the key is missing or holds JSON null.
        var walletTransactions: WalletData.WalletPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only index 0 has a branch, so any other selectName result ends the loop.
                0 -> walletTransactions =
                    WalletPageAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        return WalletData.WalletTransactionsData(walletTransactions)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WalletData.WalletTransactionsData
    ) {
        writer.name("getWalletTransactions")
        // This uses the same adapter chain as fromJson, so a null page is written as JSON null.
        WalletPageAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.walletTransactions
        )
    }
}
