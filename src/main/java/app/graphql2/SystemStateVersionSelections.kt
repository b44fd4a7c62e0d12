/*
 * Selects getSystemStateVersion, a root field with no arguments whose value is a single string.
 */
package app.graphql2

import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object SystemStateVersionSelections {

    val systemStateVersionField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getSystemStateVersion", type = StringType.type)
            .build()
    )
}
