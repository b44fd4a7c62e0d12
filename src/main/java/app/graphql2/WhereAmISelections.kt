/*
 * Selects whereAmI, which passes the latitude and longitude operation variables as its two
 * arguments and reads back one string. The caller must define both variables.
 */
package app.graphql2

import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object WhereAmISelections {

    val whereAmIField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "whereAmI", type = StringType.type)
            .arguments(listOf(
            CompiledArgument.Builder(name = "latitude", value = CompiledVariable("latitude"))
                .build(),
            CompiledArgument.Builder(name = "longitude", value = CompiledVariable("longitude"))
                .build()
        ))
            .build()
    )
}
