/*
 * Holds the shared Apollo descriptor for the GraphQL "BusinessAccount" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BusinessAccountType {
  val type: ObjectType = ObjectType.Builder("BusinessAccount").build()
}
