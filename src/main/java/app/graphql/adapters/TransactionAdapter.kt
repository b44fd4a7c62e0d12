/*
 * Converts a single wallet history entry between JSON and History, mapping the snake_case keys
 * amount_added and amount_deducted onto amountAdded and amountDeducted. PaginationAdapter calls it
 * for each non-null item of its history list. Fields may arrive in any order, missing ones stay
 * null, and toJson writes all six keys back under the same JSON names.
 */
package app.graphql.adapters

import app.graphql.GetBusinessWalletHistoriesQuery.History
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TransactionAdapter : Adapter<History> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): History {
        var id: Int? = null
        var amountAdded: Double? = null
        var amountDeducted: Double? = null
        var type: String? = null
        var date: String? = null
        var time: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is "amount_added" in FIELD_NAMES, so a key spelled "amountAdded" would
                // not match and amountAdded would stay null.
                1 -> amountAdded = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> amountDeducted = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // date and time are plain strings kept apart; no parsing or merging into a
                // timestamp is done.
                4 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return History(
                    id = id,
                    amountAdded = amountAdded,
                    amountDeducted = amountDeducted,
                    type = type,
                    date = date,
                    time = time
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: History) {
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        // The written name must match FIELD_NAMES so that output read back by fromJson restores
        // the same field.
        writer.name("amount_added")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amountAdded)
        writer.name("amount_deducted")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amountDeducted)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    }

    val FIELD_NAMES = listOf("id", "amount_added", "amount_deducted", "type", "date", "time")
}
