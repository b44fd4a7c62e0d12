/*
 * Holds the shared Apollo descriptor for the GraphQL "Notifications" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object NotificationsType {
  val type: ObjectType = ObjectType.Builder("Notifications").build()
}
