/*
 * Describes a GraphQL query with no variables that reads one system state value as a nullable
 * string, for the Apollo Kotlin runtime. The class takes no constructor arguments and holds no
 * state, so every instance stands for the same request. For that reason equals accepts any
 * instance of this class, and hashCode returns the class's own hash.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.SystemStateAdapter
import app.graphql.types.QueryType
import app.graphql2.SystemStateSelections

class GetSystemStateQuery : Query<GetSystemStateQuery.GetSystemStateData> {
  override fun id(): String =
      "4da3cfb000b7dcda88957f24f71cc8a2f055bbdc75dacb673c57a6f5902d3b3d"

  override fun document(): String = "query GetSystemState { getSystemState }"

  override fun name(): String = "GetSystemState"

  override fun rootField(): CompiledField  = CompiledField.Builder("data", QueryType.type)
        .selections(SystemStateSelections.systemStateField)
        .build()

  override fun adapter(): Adapter<GetSystemStateData> = SystemStateAdapter.obj()

  // No variables to write
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class GetSystemStateData(
    val systemState: String?,
  ) : Query.Data

  override fun hashCode(): Int = GetSystemStateQuery::class.hashCode()

  override fun equals(other: Any?): Boolean {
    // With no state to compare, any two instances are equal; null and objects of other classes are
    // not.
    return other != null && other::class == GetSystemStateQuery::class
  }
}
