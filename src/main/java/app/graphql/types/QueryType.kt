/*
 * Holds the Apollo descriptor for the schema's root "Query" object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object QueryType {
  val type: ObjectType = ObjectType.Builder("Query").build()
}
