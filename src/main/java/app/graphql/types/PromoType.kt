/*
 * Holds the shared Apollo descriptor for the GraphQL "Promo" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PromoType {
  val type: ObjectType = ObjectType.Builder("Promo").build()
}
