/*
 * Holds the Apollo descriptor for the GraphQL "NonPendingBookingClient" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object NonPendingBookingClientType {
  val type: ObjectType = ObjectType.Builder("NonPendingBookingClient").build()
}
