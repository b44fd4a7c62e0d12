/*
 * Reads and writes the data of ShowFeaturedPartnerQuery and passes the object under
 * "showFeaturedPartner" to PlaceAdapter3 through obj() and nullable().
 */
package app.graphql.adapters

import app.graphql.ShowFeaturedPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ShowFeaturedPartnerAdapter : Adapter<ShowFeaturedPartnerQuery.FeaturedPartnerData> {
  val RESPONSE_NAMES: List<String> = listOf("showFeaturedPartner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShowFeaturedPartnerQuery.FeaturedPartnerData {
    var _featuredPartner: ShowFeaturedPartnerQuery.FeaturedPartner? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON key "showFeaturedPartner" lands in the field featuredPartner, and the only link
        // between them is the shared index 0. toJson must write the same key back for the output
        // to match the input.
        0 -> _featuredPartner =
            PlaceAdapter3.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return ShowFeaturedPartnerQuery.FeaturedPartnerData(
        featuredPartner = _featuredPartner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowFeaturedPartnerQuery.FeaturedPartnerData,
  ) {
    writer.name("showFeaturedPartner")
    // A null featuredPartner is written as "showFeaturedPartner": null rather than omitted.
    PlaceAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.featuredPartner)
  }
}
