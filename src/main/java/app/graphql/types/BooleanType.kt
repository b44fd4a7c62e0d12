/*
 * Maps the GraphQL "Boolean" scalar to the Kotlin class kotlin.Boolean by name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object BooleanType {
  val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
}
