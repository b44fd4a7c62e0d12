/*
 * Describes getTermsAndConditions, an argument-free field whose whole result is a single String
 * with no sub-selection.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.graphql.types.StringType

object TermsAndConditionsQuery {
    val termsAndConditions: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "getTermsAndConditions",
                type = StringType.type,
            )
                .build(),
        )
}
