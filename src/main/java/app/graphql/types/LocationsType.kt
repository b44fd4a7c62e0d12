/*
 * Holds the shared Apollo descriptor for the GraphQL "Locations" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object LocationsType {
  val type: ObjectType = ObjectType.Builder("Locations").build()
}
