/*
 * Converts one page of business wallet history between JSON and BusinessWalletHistories: four
 * nullable integer counters plus a history list whose entries are delegated to TransactionAdapter.
 * fromJson collects fields in any order and returns on the first unmatched selectName result;
 * toJson writes all five keys in FIELD_NAMES order.
 */
package app.graphql.adapters

import app.graphql.GetBusinessWalletHistoriesQuery.BusinessWalletHistories
import app.graphql.GetBusinessWalletHistoriesQuery.History
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaginationAdapter : Adapter<BusinessWalletHistories> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BusinessWalletHistories {
        var currentPage: Int? = null
        var total: Int? = null
        var pages: Int? = null
        var displaying: Int? = null
        var history: List<History?>? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The four counters are taken as given; nothing checks that currentPage is within
                // pages or that displaying matches the history size.
                0 -> currentPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> displaying = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The chain reads outward to inward: the outer nullable lets history itself be
                // null, list walks the array, the inner nullable allows null entries and obj has
                // TransactionAdapter read each item as an object, so [null, {...}] gives a
                // two-item list whose first item is null.
                4 -> history = TransactionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> return BusinessWalletHistories(
                    currentPage = currentPage,
                    total = total,
                    pages = pages,
                    displaying = displaying,
                    history = history
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BusinessWalletHistories) {
        writer.name("currentPage")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("pages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)
        writer.name("displaying")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)
        writer.name("history")
        TransactionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.history)
    }

    val FIELD_NAMES = listOf("currentPage", "total", "pages", "displaying", "history")
}
