/*
 * Holds the shared Apollo descriptor for the GraphQL object type "Ads".
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object AdsType {
  val type: ObjectType = ObjectType.Builder("Ads").build()
}
