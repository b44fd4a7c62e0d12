/*
 * Holds the shared Apollo descriptor for the GraphQL "LoggedInClient" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object LoggedInClientType {
  val type: ObjectType = ObjectType.Builder("LoggedInClient").build()
}
