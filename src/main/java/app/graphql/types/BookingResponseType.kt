/*
 * Holds the Apollo descriptor for the GraphQL "BookingResponse" object type, built from its name
 * alone.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BookingResponseType {
  val type: ObjectType = ObjectType.Builder("BookingResponse").build()
}
