/*
 * Holds the shared Apollo descriptor for the GraphQL "EstimatedCost" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object EstimatedCostType {
  val type: ObjectType = ObjectType.Builder("EstimatedCost").build()
}
