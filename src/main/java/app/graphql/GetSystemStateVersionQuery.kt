/*
 * Defines an Apollo Kotlin query with no variables that requests only getSystemStateVersion, read
 * into Data as a nullable string. Apollo calls document, id and name to build the request, and
 * serializeVariables to write its variables. It uses adapter to parse the response into Data.
 * rootField describes the same selection set through SystemStateVersionSelections.
 */
package app.graphql

import app.graphql.adapters.SystemStateVersionAdapter
import app.graphql.types.QueryType
import app.graphql2.SystemStateVersionSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query to get just the system state version
 */
class GetSystemStateVersionQuery() : Query<GetSystemStateVersionQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = SystemStateVersionAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(SystemStateVersionSelections.systemStateVersionField)
  .build()

  /**
   * The class has no properties, so any two instances are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetSystemStateVersionQuery::class

  override fun hashCode(): Int = GetSystemStateVersionQuery::class.hashCode()

  data class Data(
    val systemStateVersion: String?
  ) : Query.Data

  companion object {
    /**
     * Returned by id(); Apollo can send this id in place of the full document when persisted
     * queries are used.
     */
    const val OPERATION_ID: String = "9a7c9073a22b07aead2f60866ebfcdc1c0035f8200549c79d3a1f9f505423abd"
    const val OPERATION_NAME: String = "GetSystemStateVersion"
    /**
     * The name is interpolated, which gives the text "query GetSystemStateVersion {
     * getSystemStateVersion }".
     */
    val OPERATION_DOCUMENT: String = "query $OPERATION_NAME { getSystemStateVersion }"
  }
}
