/*
 * Describes the MyClientMeta query. It calls myClientMeta under the alias emergencyContacts and
 * passes an optional meta_emergency_contacts string as the meta argument. serializeVariables
 * writes that string only when it is present, and adapter() reads the aliased field into
 * MyClientMetaData. rootField() gives the selection tree under a root named data, and id(),
 * document() and name() return the companion constants. Equality on both the query and its data
 * compares their single field.
 */
package app.graphql

import app.graphql.adapters.EmergencyContactsAdapter
import app.graphql2.EmergencyContactsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class MyClientMetaQuery(
  val meta_emergency_contacts: Optional<String?> = Optional.Absent,
) : Query<MyClientMetaQuery.MyClientMetaData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent leaves the meta_emergency_contacts key out of the variables. Present(null) writes the
    // key as a JSON null, and a Present string is written as that string.
    if (meta_emergency_contacts is Optional.Present) {
      writer.name("meta_emergency_contacts")
      // optional() unwraps the Present value before NullableStringAdapter writes either the string
      // or null.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, meta_emergency_contacts)
    }
  }

  override fun adapter(): Adapter<MyClientMetaData> = EmergencyContactsAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
      .selections(EmergencyContactsQuery.emergencyContacts)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MyClientMetaQuery) return false

    // A query with no variable differs from one whose variable is Present(null), because the two
    // Optional values are not equal.
    if (meta_emergency_contacts != other.meta_emergency_contacts) return false

    return true
  }

  override fun hashCode(): Int {
    return meta_emergency_contacts.hashCode()
  }

  override fun toString(): String = "MyClientMetaQuery(meta_emergency_contacts=$meta_emergency_contacts)"

  /**
   * The response key is emergencyContacts rather than myClientMeta because the document aliases
   * the field, and the value is a nullable string.
   */
  class MyClientMetaData(
    /**
     * Emergency contact
     */
    val emergencyContacts: String?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MyClientMetaData) return false

      if (emergencyContacts != other.emergencyContacts) return false

      return true
    }

    override fun hashCode(): Int {
      // A null emergencyContacts hashes to 0 through Kotlin's nullable hashCode extension.
      return emergencyContacts.hashCode()
    }

    override fun toString(): String = "Data(emergencyContacts=$emergencyContacts)"
  }

  companion object {
    const val OPERATION_ID: String =
        "eb1f82c9b102acb8d3a4ca527ea7b537eeacd0dfaacfe88f468f496597ebe6fe"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query MyClientMeta($meta_emergency_contacts: String) {
     *   emergencyContacts: myClientMeta(meta: $meta_emergency_contacts)
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query MyClientMeta(${'$'}meta_emergency_contacts: String) { emergencyContacts: myClientMeta(meta: ${'$'}meta_emergency_contacts) }"

    const val OPERATION_NAME: String = "MyClientMeta"
  }
}
