/*
 * Defines a GraphQL query with no variables that lists business accounts with an id, a name and a
 * balance. Because it has no constructor parameters it is a plain class with hand-written equals
 * and hashCode, so any two instances compare equal. serializeVariables writes nothing, and
 * BusinessAccountsQueryAdapter decodes responses.
 */
package app.graphql

import app.graphql.adapters.BusinessAccountsQueryAdapter
import app.graphql2.BusinessAccountsSelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL query for business accounts.
 */
class GetBusinessAccountsQuery : Query<GetBusinessAccountsQuery.Data> {

    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = BusinessAccountsQueryAdapter.obj()

    // The query has no variables, so all instances are equal
    override fun equals(other: Any?): Boolean {
        // Comparing the runtime class instead of using is means that an instance of a subclass is
        // never equal to a plain instance.
        return other != null && other::class == GetBusinessAccountsQuery::class
    }

    /**
     * Returns the same hash for every instance, which keeps hashCode consistent with the
     * class-only equals.
     */
    override fun hashCode(): Int = GetBusinessAccountsQuery::class.hashCode()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(BusinessAccountsSelections.businessAccountsField).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables for this query
    }

    /**
     * The document selects business_id and business_name while these properties are camelCase, so
     * the names do not match one-to-one and a rename on either side must keep them in step;
     * balance is a Double, so amounts are subject to floating-point rounding.
     */
    data class Data(
        val getBusinessAccounts: List<BusinessAccount?>?
    ) : Query.Data

    data class BusinessAccount(
        val businessId: Int?,
        val businessName: String?,
        val balance: Double?
    )

    companion object {
        const val OPERATION_ID = "d8cbf5ec7ac2c396f8ed0dd7c45f11d3311e84b99e807e24bd8081951f62b9d8"
        const val OPERATION_DOCUMENT = "query getBusinessAccounts { getBusinessAccounts { business_id business_name balance } }"
        const val OPERATION_NAME = "getBusinessAccounts"
    }
}
