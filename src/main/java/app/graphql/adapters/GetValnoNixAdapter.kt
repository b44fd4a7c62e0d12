/*
 * Converts the data of GetValnoNixByLocationQuery to and from JSON under one key,
 * "getValnoNixByLocation". fromJson loops over names until selectName returns something other than
 * 0, storing the nested object read with obj().nullable(). toJson writes the key and hands the
 * value to the same wrapped adapter. An absent key and a JSON null both end as a null page in
 * Data.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Data of getValnoNixByLocation. PartnersPageAdapter parses the single result object.
 */
object GetValnoNixAdapter : Adapter<GetValnoNixByLocationQuery.Data> {
    val responseNames: List<String> = listOf("getValnoNixByLocation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetValnoNixByLocationQuery.Data {
        // Starts null so that Data can still be built when the key never appears.
        var _getValnoNixByLocation: GetValnoNixByLocationQuery.PartnersPage? =
            null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _getValnoNixByLocation =
                    PartnersPageAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        return GetValnoNixByLocationQuery.Data(_getValnoNixByLocation)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetValnoNixByLocationQuery.Data
    ) {
        writer.name("getValnoNixByLocation")
        // nullable() writes JSON null for a null page without calling PartnersPageAdapter.
        PartnersPageAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.getValnoNixByLocation
        )
    }
}
