/*
 * Holds the shared Apollo descriptor for the GraphQL "Application" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ApplicationType {
  val type: ObjectType = ObjectType.Builder("Application").build()
}
