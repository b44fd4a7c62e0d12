/*
 * Holds the Apollo descriptor for the schema's root "Subscription" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object SubscriptionType {
  val type: ObjectType = ObjectType.Builder("Subscription").build()
}
