/*
 * Converts one GetZTPartnersQuery.Ad between JSON and its object form. fromJson reads keys in
 * whatever order they arrive and stores each one under the branch whose number equals its position
 * in RESPONSE_NAMES. It builds the ad when selectName reports no further match. toJson emits the
 * same eight keys in list order, so its output parses back into an equal object.
 */
package app.graphql.adapters

import app.graphql.GetZTPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a GetZTPartnersQuery.Ad. Every field is an optional string, including the colours and both
 * image variants.
 */
object OnboardingSlideAdapter : Adapter<GetZTPartnersQuery.Ad> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetZTPartnersQuery.Ad {
    var adId: String? = null
    var heading: String? = null
    var subHeading: String? = null
    var description: String? = null
    var image: String? = null
    var image2x: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON key "_id" lands in adId. The underscore name appears only in RESPONSE_NAMES and
        // in toJson.
        0 -> adId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> heading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subHeading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> image2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys that never appeared are still null here, so a response containing only "heading" yields
    // an Ad with seven null fields.
    return GetZTPartnersQuery.Ad(
        adId = adId,
        heading = heading,
        subHeading = subHeading,
        description = description,
        image = image,
        image2x = image2x,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
  }

  /**
   * Writes names and values with no enclosing braces, so the caller, such as an obj() wrapper,
   * must open and close the object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetZTPartnersQuery.Ad
  ) {
    writer.name("_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.adId)
    writer.name("heading")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.heading)
    writer.name("subHeading")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subHeading)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("image2x")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image2x)
    writer.name("backgroundColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    writer.name("textColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
  }

  /**
   * The order is part of the contract: position 5 is "image2x" and maps to branch 5. Inserting a
   * key shifts every later branch number.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "_id",
      "heading",
      "subHeading",
      "description",
      "image",
      "image2x",
      "backgroundColor",
      "textColor"
  )
}
