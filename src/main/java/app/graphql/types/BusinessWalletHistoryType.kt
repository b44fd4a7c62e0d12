/*
 * Holds the shared Apollo descriptor for the GraphQL "BusinessWalletHistory" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BusinessWalletHistoryType {
  val type: ObjectType = ObjectType.Builder("BusinessWalletHistory").build()
}
