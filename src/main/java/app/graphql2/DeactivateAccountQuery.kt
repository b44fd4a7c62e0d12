/*
 * Describes deactivateMyAccount, a Boolean field with no arguments and no sub-selection.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.graphql.types.BooleanType

object DeactivateAccountQuery {
    val deactivateMyAccount: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("deactivateMyAccount", BooleanType.type)
                .build(),
        )
}
