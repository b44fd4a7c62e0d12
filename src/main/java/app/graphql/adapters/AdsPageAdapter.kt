/*
 * Converts one page of ads between JSON and GetZTPartnersQuery.GetAds. fromJson matches each
 * incoming key by name, so the order of keys in the response does not matter, and toJson writes
 * all five keys back in the order of RESPONSE_NAMES. Neither method opens or closes the JSON
 * object itself; the obj() wrapper that GetAdsAdapter puts around this adapter does that around
 * each call.
 */
package app.graphql.adapters

import app.graphql.GetZTPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AdsPageAdapter : Adapter<GetZTPartnersQuery.GetAds> {
  /**
   * Each name's position is the index that selectName returns and the when below branches on.
   * Reordering this list without renumbering the branches would, for instance, put the total into
   * _displaying.
   */
  val RESPONSE_NAMES: List<String> = listOf("ads", "total", "displaying", "currentPage", "pages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetZTPartnersQuery.GetAds {
    var _ads: List<GetZTPartnersQuery.Ad?>? = null
    var _total: Int? = null
    var _displaying: Int? = null
    var _currentPage: Int? = null
    var _pages: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the outside in: the last nullable lets the whole "ads" value be
        // null, list reads the array, the first nullable lets single entries be null, and obj
        // opens each element object. So [null, {...}] gives a two-item list that starts with null.
        0 -> _ads = OnboardingSlideAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _displaying = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _currentPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetZTPartnersQuery.GetAds(
        ads = _ads,
        total = _total,
        displaying = _displaying,
        currentPage = _currentPage,
        pages = _pages
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetZTPartnersQuery.GetAds,
  ) {
    writer.name("ads")
    OnboardingSlideAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.ads)
    writer.name("total")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("displaying")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)
    writer.name("currentPage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("pages")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)
  }
}
