/*
 * Builds the selection set for one verifyEmail field, which binds its email argument to the
 * operation variable named email and returns a Boolean with no subselections.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object EmailVerificationSelections {

    val verifyEmailField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "verifyEmail", type = BooleanType.type)
            .arguments(listOf(
            CompiledArgument.Builder(name = "email", value = CompiledVariable("email"))
                .build()
        ))
            .build()
    )
}
