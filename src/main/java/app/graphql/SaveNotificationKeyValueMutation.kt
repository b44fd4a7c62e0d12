/*
 * Defines a GraphQL mutation that sends an optional string key and an optional boolean value to
 * saveNotificationKeyValue and gets back a nullable Boolean. Each argument is an Optional, so
 * serializeVariables writes only the arguments that were explicitly set, which lets a caller tell
 * an omitted argument from an explicit null. The response is decoded through
 * SaveNotificationKeyValueAdapter into Data, and equality and hashing cover both arguments.
 */
package app.graphql

import app.graphql.adapters.SaveNotificationKeyValueAdapter
import app.graphql.types.MutationType
import app.graphql2.SaveNotificationKeyValueSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Both arguments default to Optional.Absent, so an instance built with no arguments sends no
 * variables at all.
 */
class SaveNotificationKeyValueMutation(
  val key: Optional<String?> = Optional.Absent,
  val value: Optional<Boolean?> = Optional.Absent
) : Mutation<SaveNotificationKeyValueMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Example: key = Optional.Present("sound") with value left Absent writes only a "key" entry,
   * whereas value = Optional.Present(null) would write "value" as an explicit null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (key is Optional.Present) {
      writer.name("key")
      // The optional() wrapper writes the value held inside Present, and NullableStringAdapter
      // also accepts a null payload.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, key)
    }
    if (value is Optional.Present) {
      writer.name("value")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value)
    }
  }

  override fun adapter(): Adapter<Data> = SaveNotificationKeyValueAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
  .selections(SaveNotificationKeyValueSelections.saveNotificationKeyValueField)
  .build()

  override fun toString(): String = "SaveNotificationKeyValueMutation(key=$key, value=$value)"

  /**
   * Compares the Optional wrappers themselves, so Absent and Present(null) count as different
   * mutations, in line with how serializeVariables treats them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveNotificationKeyValueMutation) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  /**
   * The Optional properties are non-null, so their hashes are used directly without a null
   * fallback.
   */
  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  /**
   * saveNotificationKeyValue carries the Boolean result from the response, or null if that result
   * was null.
   */
  class Data(
    val saveNotificationKeyValue: Boolean?
  ) : Mutation.Data {
    override fun toString(): String = "Data(saveNotificationKeyValue=$saveNotificationKeyValue)"

    override fun equals(other: Any?): Boolean = when (other) {
      is Data -> saveNotificationKeyValue == other.saveNotificationKeyValue
      else -> false
    }

    override fun hashCode(): Int = saveNotificationKeyValue?.hashCode() ?: 0
  }

  companion object {
    const val OPERATION_ID: String =
        "94d2191170ebcd74c077be7d938630016f7ee58ea78bdd7cfe982b7471bfd741"

    const val OPERATION_NAME: String = "SaveNotificationKeyValue"

    /**
     * ${'$'} inserts a literal dollar sign, since a bare $ would start a Kotlin string template;
     * the resulting text declares the $key and $value variables.
     */
    val OPERATION_DOCUMENT: String =
        "mutation SaveNotificationKeyValue(${'$'}key: String, ${'$'}value: Boolean) { saveNotificationKeyValue(key: ${'$'}key, value: ${'$'}value) }"
  }
}
