/*
 * Holds the shared Apollo descriptor for the GraphQL object type "Ad".
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object AdType {
  val type: ObjectType = ObjectType.Builder("Ad").build()
}
