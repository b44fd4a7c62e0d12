/*
 * Serializes an InitiateInitialBookingInput into JSON fields named exactly as its properties:
 * pickup and drop names and coordinates, then ref and client_location. All eight fields go through
 * the nullable string adapter, so coordinates are sent as strings, and each key appears only when
 * its Optional is Present, in the fixed order written below.
 */
package app.input.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import app.graphql.types.InitiateInitialBookingInput

// Writes only the fields that are present; input types are never read back.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object PickupInputAdapter : Adapter<InitiateInitialBookingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateInitialBookingInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The caller opens and closes the surrounding object. For example, with pickup_name Present as
   * "A", drop_name Present as null and the rest Absent, the output holds pickup_name "A" then
   * drop_name null, and the other six keys are missing.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InitiateInitialBookingInput,
  ) {
    if (value.pickup_name is Optional.Present) {
      writer.name("pickup_name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.pickup_name)
    }
    if (value.pickup_latitude is Optional.Present) {
      writer.name("pickup_latitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.pickup_latitude)
    }
    if (value.pickup_longitude is Optional.Present) {
      writer.name("pickup_longitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.pickup_longitude)
    }
    if (value.drop_name is Optional.Present) {
      writer.name("drop_name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.drop_name)
    }
    if (value.drop_latitude is Optional.Present) {
      writer.name("drop_latitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.drop_latitude)
    }
    if (value.drop_longitude is Optional.Present) {
      writer.name("drop_longitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.drop_longitude)
    }
    // ref and client_location get the same Present check as the location fields, so Absent means
    // the key is never sent.
    if (value.ref is Optional.Present) {
      writer.name("ref")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ref)
    }
    if (value.client_location is Optional.Present) {
      writer.name("client_location")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.client_location)
    }
  }
}
