/*
 * Selects getMyRating, a single nullable float with no arguments and no sub-selections.
 */
package app.graphql2

import app.graphql.types.FloatType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object MyRatingSelections {
    val myRatingField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getMyRating", FloatType.type).build()
    )
}
