/*
 * Converts the data root of GetBusinessWalletHistoriesQuery, whose single JSON key
 * getBusinessWalletHistories holds a nested object that PaginationAdapter reads and writes.
 */
package app.graphql.adapters

import app.graphql.GetBusinessWalletHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WalletHistoriesAdapter : Adapter<GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData> {

    /**
     * The JSON key getBusinessWalletHistories maps to the Kotlin property businessWalletHistories.
     */
    val RESPONSE_NAMES: List<String> = listOf("getBusinessWalletHistories")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData {
        var businessWalletHistories: GetBusinessWalletHistoriesQuery.BusinessWalletHistories? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens the nested object before PaginationAdapter reads it and closes it
                // afterwards. nullable() turns a JSON null into a null field without calling
                // PaginationAdapter.
                0 -> businessWalletHistories =
                    PaginationAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData(
            businessWalletHistories = businessWalletHistories
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData
    ) {
        writer.name("getBusinessWalletHistories")
        // Mirrors fromJson: the same wrapped adapter writes the nested object, or writes null when
        // businessWalletHistories is null.
        PaginationAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.businessWalletHistories)
    }
}
