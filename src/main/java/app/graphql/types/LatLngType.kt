/*
 * Holds the shared Apollo descriptor for the GraphQL "LatLng" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object LatLngType {
  val type: ObjectType = ObjectType.Builder("LatLng").build()
}
