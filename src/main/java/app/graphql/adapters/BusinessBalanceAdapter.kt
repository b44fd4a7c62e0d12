/*
 * Converts one business account entry of a GraphQL response between JSON and
 * GetBusinessAccountsQuery.BusinessAccount, as an Apollo Adapter. fromJson walks the keys of an
 * object the caller has already opened and dispatches each known key by its index in
 * RESPONSE_NAMES. toJson writes the same three keys back in a fixed order and does not open or
 * close an object itself.
 */
package app.graphql.adapters

import app.graphql.GetBusinessAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ---------- GetBusinessAccounts ----------
object BusinessBalanceAdapter : Adapter<GetBusinessAccountsQuery.BusinessAccount> {

    /**
     * fromJson switches on the position of each name in this list, so reordering the list means
     * renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("business_id", "business_name", "balance")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBusinessAccountsQuery.BusinessAccount {
        var businessId: Int? = null
        var businessName: String? = null
        var balance: Double? = null

        // Keys may arrive in any order. A key missing from the JSON leaves its field null, and a
        // repeated key keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> businessId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> businessName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetBusinessAccountsQuery.BusinessAccount(
            businessId = businessId,
            businessName = businessName,
            balance = balance
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBusinessAccountsQuery.BusinessAccount
    ) {
        writer.name("business_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.businessId)
        writer.name("business_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.businessName)
        writer.name("balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
}
