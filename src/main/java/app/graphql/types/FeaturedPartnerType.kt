/*
 * Holds the shared Apollo descriptor for the GraphQL "FeaturedPartner" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object FeaturedPartnerType {
  val type: ObjectType = ObjectType.Builder("FeaturedPartner").build()
}
