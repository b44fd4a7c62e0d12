/*
 * Describes one aliased read of myClientMeta. Its String value appears under the response key
 * wallet, and its meta argument comes from the operation variable meta_wallet.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import app.graphql.types.StringType

object WalletMetaQuery {
    val wallet: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "myClientMeta",
                type = StringType.type,
            )
                .alias("wallet")
                .arguments(listOf(CompiledArgument.Builder("meta", CompiledVariable("meta_wallet")).build()))
                .build(),
        )
}
