/*
 * Maps the GetPrivacyPolicyQuery response, a single nullable string under "getPrivacyPolicy",
 * between JSON and its data class.
 */
package app.graphql.adapters

import app.graphql.GetPrivacyPolicyQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrivacyPolicyAdapter : Adapter<GetPrivacyPolicyQuery.PrivacyPolicyData> {
    val FIELD_NAMES: List<String> = listOf("getPrivacyPolicy")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPrivacyPolicyQuery.PrivacyPolicyData {
        var getPrivacyPolicy: String? = null

        // Reads names until selectName no longer reports index 0; an absent or JSON-null policy
        // leaves the result null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> getPrivacyPolicy =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPrivacyPolicyQuery.PrivacyPolicyData(
            getPrivacyPolicy = getPrivacyPolicy
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPrivacyPolicyQuery.PrivacyPolicyData
    ) {
        // The key written here equals the one in FIELD_NAMES, so output from toJson parses back
        // through fromJson.
        writer.name("getPrivacyPolicy")
        NullableStringAdapter
            .toJson(writer, customScalarAdapters, value.getPrivacyPolicy)
    }
}
