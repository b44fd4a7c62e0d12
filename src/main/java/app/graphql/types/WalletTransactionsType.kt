/*
 * Holds the shared Apollo descriptor for the GraphQL "WalletTransactions" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object WalletTransactionsType {
  val type: ObjectType = ObjectType.Builder("WalletTransactions").build()
}
