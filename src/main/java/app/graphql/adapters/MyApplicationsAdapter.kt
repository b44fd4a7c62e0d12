/*
 * Parses the top-level data of GetMyApplicationsQuery. The response key "getMyApplications"
 * becomes the applications property, a list read element by element through
 * BusinessApplicationAdapter.
 */
package app.graphql.adapters

import app.graphql.GetMyApplicationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MyApplicationsAdapter : Adapter<GetMyApplicationsQuery.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetMyApplicationsQuery.Data {
    var applications: List<GetMyApplicationsQuery.GetMyApplication?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The adapters compose from the inside out. obj().nullable() allows each element to be
        // null, list() reads the array, and the outer nullable() allows the whole field to be
        // null, which gives List<GetMyApplication?>?.
        0 -> applications = BusinessApplicationAdapter.obj().nullable().list().nullable().fromJson(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
    return GetMyApplicationsQuery.Data(
        applications = applications
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyApplicationsQuery.Data
  ) {
    // This key differs from the property name, so renaming the property must leave this string and
    // RESPONSE_NAMES unchanged.
    writer.name("getMyApplications")
    BusinessApplicationAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.applications)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "getMyApplications"
  )
}
