/*
 * Converts the business-accounts query data between JSON and GetBusinessAccountsData. Its one
 * field is a nullable list of nullable account objects, and BusinessBalanceAdapter handles each
 * element.
 */
package app.graphql.adapters

import app.graphql.GetBusinessAccountsQuery.BusinessAccount as BusinessBalance
import app.graphql.GetBusinessAccountsQuery.Data as GetBusinessAccountsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BusinessAccountsQueryAdapter : Adapter<GetBusinessAccountsData> {
  val fieldNames = listOf("getBusinessAccounts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBusinessAccountsData {
    var getBusinessAccounts : List<BusinessBalance?>? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // The wrappers apply from the inside out: obj() handles each element's braces, the first
        // nullable() lets an element be null, list() reads the array, and the outer nullable()
        // lets the whole field be null. For example, [null, {...}] gives a two-item list whose
        // first item is null.
        0 -> getBusinessAccounts = BusinessBalanceAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetBusinessAccountsData(
        getBusinessAccounts = getBusinessAccounts,
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBusinessAccountsData) {
    writer.name("getBusinessAccounts")
    BusinessBalanceAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getBusinessAccounts)
  }
}
