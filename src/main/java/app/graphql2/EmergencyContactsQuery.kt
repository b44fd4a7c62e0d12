/*
 * Reads myClientMeta once. The alias changes only the response key, so the field sent is still
 * myClientMeta. The meta_emergency_contacts variable is what sets this read apart from the other
 * myClientMeta reads in this package, and the result comes back as one String.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.StringType

object EmergencyContactsQuery {
    /** Emergency contacts: myClientMeta queried under the alias emergencyContacts. */
    val emergencyContacts: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "myClientMeta", type = StringType.type)
                .alias("emergencyContacts")
                .arguments(listOf(CompiledArgument.Builder("meta", CompiledVariable("meta_emergency_contacts")).build()))
                .build(),
        )
}
