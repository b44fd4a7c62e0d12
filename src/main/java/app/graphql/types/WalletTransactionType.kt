/*
 * Holds the shared Apollo descriptor for the GraphQL "WalletTransaction" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object WalletTransactionType {
  val type: ObjectType = ObjectType.Builder("WalletTransaction").build()
}
