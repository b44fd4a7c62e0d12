/*
 * Holds the shared Apollo descriptor for the GraphQL "ValnoNix" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ValnoNixType {
  val type: ObjectType = ObjectType.Builder("ValnoNix").build()
}
