/*
 * Converts one wallet transaction between JSON and WalletData.WalletTransaction;
 * WalletPageAdapter's list adapter hands it each element. Money arrives as two separate optional
 * doubles, one for the amount added and one for the amount deducted. Date and time arrive as
 * separate strings. fromJson fills locals by the index that selectName returns from
 * RESPONSE_NAMES, and toJson writes the same snake_case keys back in list order.
 */
package app.graphql.adapters

import app.graphql.WalletData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WalletTransactionAdapter : Adapter<WalletData.WalletTransaction> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): WalletData.WalletTransaction {
    // transactionId is an Int while referenceId is a String, so the two identifiers go through
    // different adapters.
    var transactionId: Int? = null
    var referenceId: String? = null
    var amountAdded: Double? = null
    var amountDeducted: Double? = null
    var type: String? = null
    var date: String? = null
    var time: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> transactionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> referenceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // amount_added and amount_deducted are read independently and no net value is computed, so
        // a transaction with only amount_added set leaves amountDeducted null.
        2 -> amountAdded = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> amountDeducted = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The result keeps whatever subset of the seven keys appeared, and the missing ones are null.
    return WalletData.WalletTransaction(
        transactionId = transactionId,
        referenceId = referenceId,
        amountAdded = amountAdded,
        amountDeducted = amountDeducted,
        type = type,
        date = date,
        time = time
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletData.WalletTransaction
  ) {
    writer.name("transaction_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    writer.name("reference_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.referenceId)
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

  /**
   * The branch numbers in fromJson follow this order, so "type" at position 4 fills type.
   * Reordering these entries means renumbering the branches as well.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "transaction_id",
    "reference_id",
    "amount_added",
    "amount_deducted",
    "type",
    "date",
    "time"
  )
}
