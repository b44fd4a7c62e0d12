/*
 * Apollo operation GetTermsAndConditions, which takes no variables. The document selects the
 * single getTermsAndConditions field, TermsAndConditionsAdapter reads the reply into Data, and
 * rootField takes its selections from the like-named class in app.graphql2.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.TermsAndConditionsAdapter
import app.graphql.types.QueryType

/**
 * There are no variables to hold, so this is a plain class rather than a data class, and equals
 * and hashCode are written by hand.
 */
class TermsAndConditionsQuery : Query<TermsAndConditionsQuery.Data> {
    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == TermsAndConditionsQuery::class

    /**
     * Hashes the class itself, which matches equals, so every instance gives the same hash.
     */
    override fun hashCode(): Int = TermsAndConditionsQuery::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = TermsAndConditionsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(app.graphql2.TermsAndConditionsQuery.termsAndConditions).build()

    /**
     * Nothing is written, because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class Data(val termsAndConditions: String?) : Query.Data

    companion object {
        const val OPERATION_ID = "a62ae861eb5ec522d8e4959f23ff40b58d2903ef0c7870abb5586a2b9c5d14d6"

        const val OPERATION_NAME: String = "GetTermsAndConditions"

        val OPERATION_DOCUMENT: String =
                "query GetTermsAndConditions { getTermsAndConditions }"
    }
}
