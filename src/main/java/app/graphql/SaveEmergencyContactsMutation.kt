/*
 * Defines the Apollo mutation that saves one emergency contact from four optional strings and
 * reads back a single Boolean. Variable writing is handed to ReportInputAdapter and response
 * parsing to SaveEmergencyContactsAdapter. The variable names in document() therefore have to line
 * up with what those adapters write and read.
 */
package app.graphql

import app.graphql.adapters.ReportInputAdapter
import app.graphql.adapters.SaveEmergencyContactsAdapter
import app.graphql.types.MutationType
import app.graphql2.SaveEmergencyContactsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent is a different state from Optional.Present(null). Which of them reaches the
 * request is decided by writeContactInput.
 */
data class SaveEmergencyContactsMutation(
  val name: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val relationship: Optional<String?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent
) : Mutation<SaveEmergencyContactsMutation.SaveEmergencyContactsData> {
  /**
   * saveEmergencyContacts returns a scalar, so no selection set follows the call.
   */
  override fun document(): String =
      "mutation SaveEmergencyContacts(${'$'}name: String, ${'$'}phone: String, ${'$'}relationship: String, ${'$'}id: String) { saveEmergencyContacts(name: ${'$'}name, phone: ${'$'}phone, relationship: ${'$'}relationship, id: ${'$'}id) }"

  override fun id(): String = "2c6f7b6c516c3a220568afd5d220e3babf87108fc62fd0529e6a4b8e5b1e749f"

  override fun name(): String = "SaveEmergencyContacts"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation object is passed so the helper can read every Optional field itself.
    ReportInputAdapter.writeContactInput(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<SaveEmergencyContactsData> = SaveEmergencyContactsAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      MutationType.type).selections(selections = SaveEmergencyContactsSelections.saveEmergencyContactsField).build()

  /**
   * Holds only the Boolean result; the saved contact is not returned.
   */
  data class SaveEmergencyContactsData(
    val saveEmergencyContacts: Boolean?
  ) : Mutation.Data
}
