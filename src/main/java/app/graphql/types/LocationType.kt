/*
 * Holds the Apollo descriptor for the GraphQL "Location" object type inside a companion object.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class LocationType {
  companion object {
    /**
     * Read as LocationType.locationType, not through a field named type.
     */
    val locationType: ObjectType = ObjectType.Builder("Location").build()
  }
}
