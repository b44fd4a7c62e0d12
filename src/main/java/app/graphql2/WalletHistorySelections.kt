/*
 * Describes one page of a business wallet's history from getBusinessWalletHistories.
 * bookingEntryFields applies to each element of the history list inside walletHistoryFields. The
 * root field nests that envelope and picks the business and page from operation variables.
 * Declaration order keeps each list initialized before the list that nests it.
 */
package app.graphql2

import app.graphql.types.BusinessWalletHistoriesType
import app.graphql.types.BusinessWalletHistoryType
import app.graphql.types.FloatType
import app.graphql.types.IntType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object WalletHistorySelections {
    /**
     * Each history entry carries separate added and deducted float amounts plus a type string,
     * with date and time kept as two separate strings.
     */
    val bookingEntryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IntType.type).build(),
        CompiledField.Builder("amount_added", FloatType.type).build(),
        CompiledField.Builder("amount_deducted", FloatType.type).build(),
        CompiledField.Builder("type", StringType.type).build(),
        CompiledField.Builder("date", StringType.type).build(),
        CompiledField.Builder("time", StringType.type).build(),
    )
    /**
     * Integer paging counters; the entries list here is named history, unlike the bookings and
     * partners lists elsewhere.
     */
    val walletHistoryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("currentPage", IntType.type).build(),
        CompiledField.Builder("total", IntType.type).build(),
        CompiledField.Builder("pages", IntType.type).build(),
        CompiledField.Builder("displaying", IntType.type).build(),
        CompiledField.Builder("history", BusinessWalletHistoryType.type.list())
            .selections(bookingEntryFields)
            .build()
    )
    /**
     * business_id and page both come from same-named variables, so this one selection serves every
     * business and page.
     */
    val walletHistoryField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getBusinessWalletHistories", BusinessWalletHistoriesType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("business_id", CompiledVariable("business_id")).build(),
                    CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                )
            )
            .selections(walletHistoryFields)
            .build()
    )
}
