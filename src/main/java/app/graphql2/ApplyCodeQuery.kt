/*
 * Describes the applyCode field, which sends a code together with a city and yields only a
 * Boolean.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.BooleanType

object ApplyCodeQuery {
    /**
     * Both arguments resolve from operation variables named city and code, so renaming a variable
     * in the operation means renaming it here too.
     */
    val applyCode: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "applyCode",
                type = BooleanType.type,
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder("city", CompiledVariable("city")).build(),
                        CompiledArgument.Builder("code", CompiledVariable("code")).build(),
                    ),
                )
                .build(),
        )
}
