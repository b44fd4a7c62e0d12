/*
 * Describes a forward geocoding GraphQL query that takes optional latitude, longitude and name
 * strings and returns a nullable list of matching places, each with a name and coordinates. The
 * Apollo runtime reads the operation name, document and id from the companion constants, writes
 * variables through serializeVariables and parses the response with the adapter from adapter().
 * rootField supplies the compiled selection tree rooted at the Query type.
 */
package app.graphql

import app.graphql.adapters.ForwardGeoCodeAdapter
import app.graphql.adapters.ReportInputAdapter
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL query for forward geocoding
 */
data class ForwardGeoCodeQuery(
    val latitude: Optional<String?> = Optional.Absent,
    val longitude: Optional<String?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent
) : Query<ForwardGeoCodeQuery.ForwardGeoCodeData> {

    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<ForwardGeoCodeData> = ForwardGeoCodeAdapter.obj()

    override fun rootField(): CompiledField {
        // The fully qualified app.graphql2 name is needed because the simple name
        // ForwardGeoCodeQuery would resolve to this class itself.
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(app.graphql2.ForwardGeoCodeQuery.forwardGeoCode).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variable writing is handed to ReportInputAdapter together with the whole
        // query, so the three Optional fields are handled there rather than here.
        ReportInputAdapter.writeLocationInput(writer, customScalarAdapters, this)
    }

    /**
     * Both the list and each element may be null, so a caller must handle a missing result and
     * null entries separately; for example, [null, item] is a valid value.
     */
    data class ForwardGeoCodeData(
        val forwardGeoCode: List<ForwardGeoCodeItem?>?
    ) : Query.Data

    data class ForwardGeoCodeItem(
        val name: String?,
        val latitude: String?,
        val longitude: String?
    )

    companion object {
        const val OPERATION_ID = "c95dab266dde4311cf91615b0acbfb8c79eefe5e01bab52ecc097fe3d3bce11e"
        /**
         * Every variable is declared as a nullable String, matching the Optional<String?>
         * properties, and the selected fields match ForwardGeoCodeItem one-to-one.
         */
        const val OPERATION_DOCUMENT = "query ForwardGeoCode(\$latitude: String, \$longitude: String, \$name: String) { forwardGeoCode(latitude: \$latitude, longitude: \$longitude, name: \$name) { name latitude longitude } }"
        const val OPERATION_NAME = "ForwardGeoCode"
    }
}
