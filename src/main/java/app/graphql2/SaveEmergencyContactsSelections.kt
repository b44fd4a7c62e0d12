/*
 * Describes the saveEmergencyContacts field, which sends an id, name, phone and relationship and
 * reads back only a Boolean. Nothing about the saved contact itself is returned.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object SaveEmergencyContactsSelections {
    /**
     * Each argument forwards the operation variable with the same name. A Boolean result takes no
     * sub-selections, so the field carries arguments only.
     */
    val saveEmergencyContactsField: List<CompiledSelection> = listOf(
        CompiledField.Builder("saveEmergencyContacts", BooleanType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("id", CompiledVariable("id")).build(),
                    CompiledArgument.Builder("name", CompiledVariable("name")).build(),
                    CompiledArgument.Builder("phone", CompiledVariable("phone")).build(),
                    CompiledArgument.Builder("relationship", CompiledVariable("relationship")).build(),
                )
            )
            .build()
    )
}
