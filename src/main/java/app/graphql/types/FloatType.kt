/*
 * Maps the GraphQL "Float" scalar to the Kotlin class kotlin.Float by name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object FloatType {
  val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
}
