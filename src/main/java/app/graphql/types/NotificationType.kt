/*
 * Holds the shared Apollo descriptor for the GraphQL "Notification" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object NotificationType {
  val type: ObjectType = ObjectType.Builder("Notification").build()
}
