/*
 * Describes a variable-free query whose whole result is the privacy policy as one nullable String.
 * The runtime reads the text, name and id from the companion constants. It parses the response
 * with adapter() into PrivacyPolicyData and uses rootField() for the selection tree under the root
 * query type.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PrivacyPolicyAdapter
import app.graphql.types.QueryType
import app.graphql2.PrivacyPolicySelections

class GetPrivacyPolicyQuery : Query<GetPrivacyPolicyQuery.PrivacyPolicyData> {
    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == GetPrivacyPolicyQuery::class

    /**
     * Uses the class hash so it agrees with equals, under which every instance is equal.
     */
    override fun hashCode(): Int = GetPrivacyPolicyQuery::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<PrivacyPolicyData> = PrivacyPolicyAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = PrivacyPolicySelections.privacyPolicyField
    ).build()

    /**
     * OPERATION_DOCUMENT declares no variables, so nothing is written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class PrivacyPolicyData(@JvmField val getPrivacyPolicy: String?) : Query.Data

    companion object {
        const val OPERATION_ID = "ad1bc2f8b8ef9260fd3cb24da82ad0b9ed27c8a3d3144537df7a97c92d0f6b4c"

        const val OPERATION_NAME: String = "GetPrivacyPolicy"

        val OPERATION_DOCUMENT: String =
                "query GetPrivacyPolicy { getPrivacyPolicy }"
    }
}
