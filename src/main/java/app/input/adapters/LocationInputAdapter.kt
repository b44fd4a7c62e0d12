/*
 * Serializes a LocationInput into JSON fields name, latitude and longitude, each written only when
 * its Optional is Present. All three go through the nullable string adapter, so coordinates are
 * sent as strings, and a Present null becomes an explicit JSON null while an Absent field leaves
 * its key out.
 */
package app.input.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import app.graphql.types.LocationInput

// Writes only the fields that are present; input types are never read back.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocationInputAdapter : Adapter<LocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes names and values into an object the caller has already opened; no braces are written
   * here.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationInput,
  ) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
    }
    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
