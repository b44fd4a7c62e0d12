/*
 * Describes, as Apollo compiled selections, what getBusinessAccounts returns: a list of business
 * account objects, each read for its id, name and balance.
 */
package app.graphql2

import app.graphql.types.BusinessAccountType
import app.graphql.types.FloatType
import app.graphql.types.IntType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list

object BusinessAccountsSelections {
    /**
     * Per-account leaf fields. None is wrapped in notNull(), so each may come back null.
     */
    val businessAccountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("business_id", IntType.type).build(),
        CompiledField.Builder("business_name", StringType.type).build(),
        CompiledField.Builder("balance", FloatType.type).build(),
    )
    /**
     * The root returns a list, so the three leaf selections apply to every element. It takes no
     * arguments.
     */
    val businessAccountsField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getBusinessAccounts", BusinessAccountType.type.list())
            .selections(businessAccountFields)
            .build()
    )
}
