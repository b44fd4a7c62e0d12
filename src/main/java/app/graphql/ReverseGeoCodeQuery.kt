/*
 * Wraps a reverse geocoding GraphQL query that sends optional latitude and longitude strings and
 * receives at most one place with its name and coordinates. Apollo reads the companion constants
 * for the operation, calls serializeVariables to write the two variables and parses the response
 * with ReverseGeoCodeAdapter. rootField gives the compiled selection tree rooted at the Query
 * type.
 */
package app.graphql

import app.graphql.adapters.ReverseGeoCodeAdapter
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
 * GraphQL query for reverse geocoding (lat/lon to name)
 */
data class ReverseGeoCodeQuery(
    val latitude: Optional<String?> = Optional.Absent,
    val longitude: Optional<String?> = Optional.Absent
) : Query<ReverseGeoCodeQuery.ReverseGeoCodeData> {

    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<ReverseGeoCodeData> = ReverseGeoCodeAdapter.obj()

    override fun rootField(): CompiledField {
        // The app.graphql2 prefix is required because ReverseGeoCodeQuery on its own would refer
        // to this class.
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(app.graphql2.ReverseGeoCodeQuery.reverseGeoCode).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each coordinate is checked on its own, so a query built with only latitude writes
        // "latitude" and omits longitude entirely. Present(null) still writes an explicit null.
        if (latitude is Optional.Present) {
            writer.name("latitude")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, latitude)
        }
        if (longitude is Optional.Present) {
            writer.name("longitude")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, longitude)
        }
    }

    /**
     * Unlike the forward query, the result is a single nullable item rather than a list, and null
     * means no place was returned.
     */
    data class ReverseGeoCodeData(
        val reverseGeoCode: ReverseGeoCodeItem?
    ) : Query.Data

    /**
     * Coordinates stay as strings in both the variables and the result, so any numeric parsing is
     * up to the caller.
     */
    data class ReverseGeoCodeItem(
        val name: String?,
        val latitude: String?,
        val longitude: String?
    )

    companion object {
        const val OPERATION_ID = "d9ca96ed03a12c20e042d885e2bb2e7f2561239d373ddbd8ff8bf76d9730a3ec"
        const val OPERATION_DOCUMENT = "query ReverseGeoCode(\$latitude: String, \$longitude: String) { reverseGeoCode(latitude: \$latitude, longitude: \$longitude) { name latitude longitude } }"
        const val OPERATION_NAME = "ReverseGeoCode"
    }
}
