/*
 * Holds the shared Apollo descriptor for the GraphQL "History" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object HistoryType {
  val type: ObjectType = ObjectType.Builder("History").build()
}
