/*
 * Holds the Apollo descriptor for an object type, registered under the exact schema name string
 * given.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object InitialBookingType {
  val type: ObjectType = ObjectType.Builder("InitailBooking").build()
}
