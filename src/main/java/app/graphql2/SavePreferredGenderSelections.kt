/*
 * Describes the savePreferedGender field, which sends one gender variable and reads back a Boolean
 * result.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object SavePreferredGenderSelections {
    /**
     * The field name keeps the spelling savePreferedGender, which differs from this property's
     * name; the string, not the property, is what is selected.
     */
    val savePreferredGenderField: List<CompiledSelection> = listOf(
        CompiledField.Builder("savePreferedGender", BooleanType.type)
            .arguments(listOf(CompiledArgument.Builder("gender", CompiledVariable("gender")).build()))
            .build()
    )
}
