/*
 * Reads and writes the data root of MyClientPersonalWalletMetaQuery, whose single wallet field is
 * a nullable string.
 */
package app.graphql.adapters

import app.graphql.MyClientPersonalWalletMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WalletAdapter : Adapter<MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData> {
    val RESPONSE_NAMES = listOf("wallet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData {
        var wallet: String? = null
        // Even with one name, the loop runs until selectName returns -1. Any other keys in the
        // object are skipped, and a missing wallet stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> wallet = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData(wallet = wallet)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData) {
        // The key is written even when wallet is null.
        writer.name("wallet")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.wallet)
    }
}
