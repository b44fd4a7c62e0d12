/*
 * Converts the app-versions query's response data between JSON and GetAppVersionsData, reading and
 * writing its single nullable string field getAppVersions.
 */
package app.graphql.adapters

import app.graphql.GetAppVersionsQuery.GetAppVersionsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppVersionsQueryAdapter : Adapter<GetAppVersionsData> {
  val fieldNames = listOf("getAppVersions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppVersionsData {
    var getAppVersions : String? = null

    // selectName returns the field's position in fieldNames, so 0 means getAppVersions. Any other
    // result ends the loop, and if the field never appears the result keeps null.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> getAppVersions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetAppVersionsData(
        getAppVersions = getAppVersions,
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppVersionsData) {
    writer.name("getAppVersions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.getAppVersions)
  }
}
