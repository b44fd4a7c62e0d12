/*
 * Builds a GraphQL query that fetches app version data as a single nullable string for an optional
 * key. Apollo takes the operation metadata from the companion constants, writes the key through
 * serializeVariables and decodes the response with AppVersionsQueryAdapter.
 */
package app.graphql

import app.graphql.adapters.AppVersionsQueryAdapter
import app.graphql2.AppVersionsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * GraphQL Query for getAppVersions
 */
data class GetAppVersionsQuery(
    val key: Optional<String?> = Optional.Absent
) : Query<GetAppVersionsQuery.GetAppVersionsData> {

    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<GetAppVersionsData> = AppVersionsQueryAdapter.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(AppVersionsQuery.getAppVersions).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only a Present key is written. Absent produces no "key" entry at all, whereas
        // Present(null) writes "key": null, so the server can tell the two apart.
        if (key is Optional.Present) {
            writer.name("key")
            // The whole Optional is passed, so the optional() wrapper unwraps Present before the
            // nullable string adapter writes the value.
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, key)
        }
    }

    /**
     * The result is a plain nullable String rather than a structured object, so any parsing of its
     * content is left to the caller.
     */
    data class GetAppVersionsData(
        val getAppVersions: String?
    ) : Query.Data

    companion object {
        const val OPERATION_ID = "aa9bf84d6ba6e3fc4c260eab4ef90c3c053b8589a3bb48a0e866f2c09e70c136"
        const val OPERATION_DOCUMENT = "query GetAppVersions(\$key: String) { getAppVersions(key: \$key) }"
        const val OPERATION_NAME = "GetAppVersions"
    }
}
