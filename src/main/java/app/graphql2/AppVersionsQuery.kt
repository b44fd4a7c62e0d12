/*
 * Selects the scalar field getAppVersions with its key argument bound to the operation variable
 * key, and needs no sub-selection because the String result has no fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.StringType

object AppVersionsQuery {
    val getAppVersions: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("getAppVersions", StringType.type)
                .arguments(listOf(CompiledArgument.Builder("key", CompiledVariable("key")).build()))
                .build(),
        )
}
