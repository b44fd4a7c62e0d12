/*
 * Declares a variable-free GraphQL query that fetches the caller's applications and turns the
 * response into typed Kotlin data. Apollo calls document(), id() and name() to send the operation,
 * rootField() to describe the selection, and adapter() to parse the JSON into Data. Data holds a
 * nullable list of nullable GetMyApplication rows, so a missing list and missing entries are both
 * kept as null rather than dropped.
 */
package app.graphql

import app.graphql.adapters.MyApplicationsAdapter
import app.graphql.types.QueryType
import app.graphql2.MyApplicationsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetMyApplicationsQuery : Query<GetMyApplicationsQuery.Data> {

    /**
     * obj() wraps the MyApplicationsAdapter so it reads the whole "data" object into a Data
     * instance.
     */
    override fun adapter(): Adapter<Data> =
        MyApplicationsAdapter.obj()

    /**
     * With no variables or fields, every instance is interchangeable, so equality checks only the
     * runtime class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetMyApplicationsQuery::class

    /**
     * Kept consistent with equals: all instances share the class's hash code.
     */
    override fun hashCode(): Int = GetMyApplicationsQuery::class.hashCode()

    /**
     * The root is named "data" and typed as the schema's query type; the nested selections are
     * supplied by MyApplicationsSelections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type)
            .selections(MyApplicationsSelections.myApplicationsField)
            .build()

    /**
     * Nothing is written because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables for this query
    }

    override fun document(): String =
        "query GetMyApplications { getMyApplications { business_email business_name approved enrolled appliedAt } }"

    override fun id(): String =
        "b0025109e1ad4ad496a75e90f0933d7524f48cb58c1565aabafd3543a0b43996"

    override fun name(): String = "GetMyApplications"

    data class Data(
        val applications: List<GetMyApplication?>?
    ) : Query.Data {
        /**
         * The label uses the GraphQL field name getMyApplications, not the property name.
         */
        override fun toString(): String = "Data(getMyApplications=$applications)"
    }

    /**
     * Every field is nullable, so a row with missing values still parses; appliedAt stays an
     * unparsed string.
     */
    data class GetMyApplication(
        val businessEmail: String?,
        val businessName: String?,
        val approved: Boolean?,
        val enrolled: Boolean?,
        val appliedAt: String?
    ) {
        override fun toString(): String =
            "GetMyApplication(business_email=$businessEmail, business_name=$businessName, " +
                "approved=$approved, enrolled=$enrolled, appliedAt=$appliedAt)"
    }
}
