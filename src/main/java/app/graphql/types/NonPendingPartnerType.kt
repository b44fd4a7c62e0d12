/*
 * Holds the Apollo descriptor for the GraphQL "NonPendingPartner" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object NonPendingPartnerType {
  val type: ObjectType = ObjectType.Builder("NonPendingPartner").build()
}
