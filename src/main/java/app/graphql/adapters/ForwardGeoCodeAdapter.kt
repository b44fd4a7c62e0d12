/*
 * Reads and writes the forward geocoding result, a nullable array of matches under
 * "forwardGeoCode", as ForwardGeoCodeQuery.ForwardGeoCodeData. Each match is handed to
 * GeoLocationAdapter, so any change to the per-match fields belongs there.
 */
package app.graphql.adapters

import app.graphql.ForwardGeoCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ForwardGeoCodeAdapter : Adapter<ForwardGeoCodeQuery.ForwardGeoCodeData> {
  val RESPONSE_NAMES: List<String> = listOf("forwardGeoCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ForwardGeoCodeQuery.ForwardGeoCodeData {
    var _forwardGeoCode: List<ForwardGeoCodeQuery.ForwardGeoCodeItem?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent or null "forwardGeoCode" gives a null list, and an empty array gives an empty
        // list. Null entries inside the array are kept in place as null items.
        0 -> _forwardGeoCode = GeoLocationAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ForwardGeoCodeQuery.ForwardGeoCodeData(
        forwardGeoCode = _forwardGeoCode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ForwardGeoCodeQuery.ForwardGeoCodeData,
  ) {
    writer.name("forwardGeoCode")
    GeoLocationAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.forwardGeoCode)
  }
}
