/*
 * Describes savePhoneToken, which passes one token variable and reads back a Boolean.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object SavePhoneTokenSelections {
    /**
     * The token is bound by name to the operation's token variable.
     */
    val savePhoneTokenField: List<CompiledSelection> = listOf(
        CompiledField.Builder("savePhoneToken", BooleanType.type)
            .arguments(listOf(CompiledArgument.Builder("token", CompiledVariable("token")).build()))
            .build()
    )
}
