/*
 * Maps the GraphQL "String" scalar to the Kotlin class kotlin.String by name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object StringType {
  val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
}
