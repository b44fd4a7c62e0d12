/*
 * Describes what getMyApplications returns: a list of applications, each read for its business
 * email and name, approved and enrolled flags, and appliedAt time.
 */
package app.graphql2

import app.graphql.types.ApplicationType
import app.graphql.types.BooleanType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list

object MyApplicationsSelections {
    /**
     * appliedAt is selected as a plain string; no date type is used in these selections.
     */
    val applicationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("business_email", StringType.type).build(),
        CompiledField.Builder("business_name", StringType.type).build(),
        CompiledField.Builder("approved", BooleanType.type).build(),
        CompiledField.Builder("enrolled", BooleanType.type).build(),
        CompiledField.Builder("appliedAt", StringType.type).build(),
    )
    /**
     * No arguments are passed, so which applications are listed is decided server-side.
     */
    val myApplicationsField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getMyApplications", ApplicationType.type.list())
            .selections(applicationFields)
            .build()
    )
}
