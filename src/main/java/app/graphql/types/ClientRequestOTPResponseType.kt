/*
 * Holds the Apollo descriptor for the GraphQL "ClientRequestOTPResponse" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ClientRequestOTPResponseType {
  val type: ObjectType = ObjectType.Builder("ClientRequestOTPResponse").build()
}
