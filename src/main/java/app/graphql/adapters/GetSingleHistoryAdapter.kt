/*
 * Reads and writes the data of the single-history query, whose one key "getSingleHistory" holds a
 * trip object that TripAdapter parses into GetSingleHistoryQuery.History. fromJson keeps the
 * object when selectName returns 0 and stops otherwise, and toJson writes the same key back. With
 * nullable() around the nested adapter, a JSON null or a missing key leaves the history null.
 */
package app.graphql.adapters

import app.graphql.GetSingleHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetSingleHistoryAdapter : Adapter<GetSingleHistoryQuery.GetSingleHistoryData> {
    val responseNames: List<String> = listOf("getSingleHistory")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetSingleHistoryQuery.GetSingleHistoryData {
        var _getSingleHistory: GetSingleHistoryQuery.History? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _getSingleHistory =
                    TripAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        return GetSingleHistoryQuery.GetSingleHistoryData(_getSingleHistory)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSingleHistoryQuery.GetSingleHistoryData
    ) {
        writer.name("getSingleHistory")
        // Writing goes through the same obj().nullable() chain as reading, so a null history is
        // emitted as JSON null.
        TripAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.getSingleHistory
        )
    }
}
