/*
 * Holds the shared Apollo descriptor for the GraphQL "VehicleType" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object VehicleTypeType {
  val type: ObjectType = ObjectType.Builder("VehicleType").build()
}
