/*
 * Holds the shared Apollo descriptor for the GraphQL "MyBooking" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object MyBookingType {
  val type: ObjectType = ObjectType.Builder("MyBooking").build()
}
