/*
 * Selects getSystemState, a root field with no arguments that returns one string and has no
 * subselections.
 */
package app.graphql2

import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object SystemStateSelections {

    val systemStateField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getSystemState", type = StringType.type)
            .build()
    )
}
