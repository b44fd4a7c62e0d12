/*
 * Describes saveNotificationKeyValue, which passes a key and a value taken from operation
 * variables and reads a single Boolean.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object SaveNotificationKeyValueSelections {
    /**
     * Both arguments are variable references, so the key and value can change per call without
     * rebuilding this list.
     */
    val saveNotificationKeyValueField: List<CompiledSelection> = listOf(
        CompiledField.Builder("saveNotificationKeyValue", BooleanType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("key", CompiledVariable("key")).build(),
                    CompiledArgument.Builder("value", CompiledVariable("value")).build(),
                )
            )
            .build()
    )
}
