/*
 * Reads and writes the promo query data, whose "getPromos" key holds a list of promo objects that
 * ServiceAdapter parses one by one. fromJson assigns that list when selectName gives index 0, and
 * toJson writes it back under the same key.
 */
package app.graphql.adapters

import app.graphql.GetPromosQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetPromosAdapter : Adapter<GetPromosQuery.GetPromosData> {
    val responseNames: List<String> = listOf("getPromos")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPromosQuery.GetPromosData {
        var _getPromos: List<GetPromosQuery.Promo?>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // The wrappers act from the inside out: obj() handles each promo's braces, the
                // inner nullable() lets a single entry be null, list() reads the array, and the
                // outer nullable() lets the whole value be null. So [{"name":"A"}, null] becomes a
                // two-item list whose second item is null.
                0 -> _getPromos = ServiceAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPromosQuery.GetPromosData(_getPromos)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPromosQuery.GetPromosData
    ) {
        writer.name("getPromos")
        ServiceAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.promos
        )
    }
}
