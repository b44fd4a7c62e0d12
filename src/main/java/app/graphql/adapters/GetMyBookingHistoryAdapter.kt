/*
 * Reads and writes the data of GetMyBookingHistoryQuery and delegates the page under
 * "getMyBookingHistory" to BookingHistoryAdapter. A missing or null value gives a null history.
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetMyBookingHistoryAdapter : Adapter<GetMyBookingHistoryQuery.BookingHistoryData> {
  val RESPONSE_NAMES: List<String> = listOf("getMyBookingHistory")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMyBookingHistoryQuery.BookingHistoryData {
    var _history: GetMyBookingHistoryQuery.BookingHistory? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON key "getMyBookingHistory" is stored in the field history, and the only link
        // between them is index 0. Renaming or reordering RESPONSE_NAMES must be matched here and
        // in toJson, which writes the same key back.
        0 -> _history =
            BookingHistoryAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return GetMyBookingHistoryQuery.BookingHistoryData(
        history = _history
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyBookingHistoryQuery.BookingHistoryData,
  ) {
    writer.name("getMyBookingHistory")
    BookingHistoryAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.history)
  }
}
