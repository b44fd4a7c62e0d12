/*
 * Reads and writes the data of GetZTPartnersQuery, whose only key "getAds" holds one page of ads.
 * The page itself is delegated to AdsPageAdapter through obj(), which opens and closes its object,
 * and through nullable(), which lets "getAds": null produce a null getAds.
 */
package app.graphql.adapters

import app.graphql.GetZTPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetAdsAdapter : Adapter<GetZTPartnersQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("getAds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetZTPartnersQuery.Data {
    var _getAds: GetZTPartnersQuery.GetAds? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _getAds =
            AdsPageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return GetZTPartnersQuery.Data(
        getAds = _getAds
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetZTPartnersQuery.Data,
  ) {
    // The key is written even when getAds is null; in that case a JSON null follows it.
    writer.name("getAds")
    AdsPageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.getAds)
  }
}
