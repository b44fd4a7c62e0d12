/*
 * Holds the Apollo descriptor for the GraphQL "FeaturedPartnerLocation" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object FeaturedPartnerLocationType {
  val type: ObjectType = ObjectType.Builder("FeaturedPartnerLocation").build()
}
