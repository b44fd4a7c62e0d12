/*
 * Holds the shared Apollo descriptor for the GraphQL "BusinessWalletHistories" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BusinessWalletHistoriesType {
  val type: ObjectType = ObjectType.Builder("BusinessWalletHistories").build()
}
