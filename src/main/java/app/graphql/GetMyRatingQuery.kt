/*
 * Describes a variable-free query that fetches the caller's rating as a nullable Double. The
 * runtime gets the text, name and id from the companion constants. It parses the response into
 * GetMyRatingData through adapter() and takes the selection tree from rootField().
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.MyRatingAdapter
import app.graphql.types.QueryType
import app.graphql2.MyRatingSelections

class GetMyRatingQuery : Query<GetMyRatingQuery.GetMyRatingData> {
    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == GetMyRatingQuery::class

    /**
     * Hashes by class so the result agrees with equals, under which every instance is equal; all
     * instances therefore share one hash code.
     */
    override fun hashCode(): Int = GetMyRatingQuery::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<GetMyRatingData> = MyRatingAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = MyRatingSelections.myRatingField
    ).build()

    /**
     * Empty because OPERATION_DOCUMENT declares no variables, so no names or values are ever
     * written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Wraps the lone scalar that the document selects; the document gives getMyRating no
     * subfields, so no nested types are needed.
     */
    data class GetMyRatingData(val myRating: Double?) : Query.Data

    companion object {
        const val OPERATION_ID = "0551a4ecb1a52a7ae24cb05f5bd31c662267dcdfadf371f3459bd1005b73a20a"

        const val OPERATION_NAME: String = "GetMyRating"

        val OPERATION_DOCUMENT: String = "query GetMyRating { getMyRating }"
    }
}
