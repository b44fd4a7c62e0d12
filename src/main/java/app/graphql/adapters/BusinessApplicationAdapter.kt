/*
 * Converts one entry of GetMyApplicationsQuery between JSON and GetMyApplication: two strings, two
 * booleans and an appliedAt string, all optional. MyApplicationsAdapter applies this adapter to
 * each element of its list. fromJson fills locals by the index that selectName returns from
 * RESPONSE_NAMES and then builds the object. toJson writes the same five keys in list order.
 */
package app.graphql.adapters

import app.graphql.GetMyApplicationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BusinessApplicationAdapter : Adapter<GetMyApplicationsQuery.GetMyApplication> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetMyApplicationsQuery.GetMyApplication {
    var businessEmail: String? = null
    var businessName: String? = null
    var approved: Boolean? = null
    var enrolled: Boolean? = null
    var appliedAt: String? = null
    while (true) {
      // Index 2 is "approved" and index 3 is "enrolled". Swapping those entries in RESPONSE_NAMES
      // without swapping these branches would cross the two flags.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> businessEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> businessName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> approved = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> enrolled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> appliedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetMyApplicationsQuery.GetMyApplication(
        businessEmail = businessEmail,
        businessName = businessName,
        approved = approved,
        enrolled = enrolled,
        appliedAt = appliedAt
    )
  }

  /**
   * Key spelling must match RESPONSE_NAMES exactly, including camelCase "appliedAt" next to the
   * snake_case business keys, or fromJson would drop the field when the output is read back.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyApplicationsQuery.GetMyApplication
  ) {
    writer.name("business_email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.businessEmail)
    writer.name("business_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.businessName)
    writer.name("approved")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.approved)
    writer.name("enrolled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enrolled)
    writer.name("appliedAt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appliedAt)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "business_email",
      "business_name",
      "approved",
      "enrolled",
      "appliedAt"
  )
}
