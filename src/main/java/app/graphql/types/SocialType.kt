/*
 * Holds the shared Apollo descriptor for the GraphQL "Social" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object SocialType {
  val type: ObjectType = ObjectType.Builder("Social").build()
}
