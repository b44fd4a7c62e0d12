/*
 * Selects getPrivacyPolicy, a root field with no arguments whose whole result is one string.
 */
package app.graphql2

import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object PrivacyPolicySelections {

    val privacyPolicyField: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getPrivacyPolicy", type = StringType.type)
            .build()
    )
}
