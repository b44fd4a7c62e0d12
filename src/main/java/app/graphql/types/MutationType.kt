/*
 * Holds the Apollo descriptor for the schema's root "Mutation" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object MutationType {
  val type: ObjectType = ObjectType.Builder("Mutation").build()
}
