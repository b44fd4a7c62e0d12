/*
 * Maps the GraphQL "Int" scalar to the Kotlin class kotlin.Int by name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object IntType {
  val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
}
