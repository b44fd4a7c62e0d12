/*
 * Writes GraphQL input values to JSON: BookingStatusInput through toJson, and the variables of
 * three operations through static helper functions. Required fields are always written with
 * StringAdapter, while each Optional field is written only when it is Optional.Present.
 * Optional.Absent therefore omits the key altogether, and Optional.Present(null) writes an
 * explicit JSON null. None of the methods opens or closes a JSON object, so the caller must do
 * that around each call.
 */
package app.graphql.adapters

import app.graphql.ForwardGeoCodeQuery
import app.graphql.GetMyBookingHistoryQuery
import app.graphql.SaveEmergencyContactsMutation
import app.graphql.types.BookingStatusInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object ReportInputAdapter : Adapter<BookingStatusInput> {
  // Input types are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingStatusInput =
      error("Input type used in output position")

  /**
   * latitude, longitude and id are non-null strings and are always written first, in that order.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BookingStatusInput
  ) {
    writer.name("latitude")
    StringAdapter.toJson(writer, customScalarAdapters, value.latitude)

    writer.name("longitude")
    StringAdapter.toJson(writer, customScalarAdapters, value.longitude)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    // Optional fields are only written when a value was supplied.
    if (value.reason_id is Optional.Present) {
      writer.name("reason_id")
      // optional() unwraps the Present value before NullableIntAdapter writes it. For reason_id =
      // Optional.Present(3) the output gains "reason_id": 3, while Optional.Absent adds nothing.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.reason_id)
    }
  }

  @JvmStatic
  fun writeFilterInput(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyBookingHistoryQuery
  ) {
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.from_date is Optional.Present) {
      writer.name("from_date")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.from_date)
    }
    if (value.to_date is Optional.Present) {
      writer.name("to_date")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.to_date)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.useBusinessAccount is Optional.Present) {
      writer.name("useBusinessAccount")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.useBusinessAccount)
    }
  }

  /**
   * Writes the name, phone, relationship and id of SaveEmergencyContactsMutation, each as a
   * nullable string and only if present. When all four are absent, nothing at all is written.
   */
  @JvmStatic
  fun writeContactInput(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveEmergencyContactsMutation
  ) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.relationship is Optional.Present) {
      writer.name("relationship")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.relationship)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Writes the latitude, longitude and name of ForwardGeoCodeQuery as strings, skipping each one
   * that is absent.
   */
  @JvmStatic
  fun writeLocationInput(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ForwardGeoCodeQuery
  ) {
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
    }
    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.name)
    }
  }
}
