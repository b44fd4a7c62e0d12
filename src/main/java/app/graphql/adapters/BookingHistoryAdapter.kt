/*
 * Converts one page of booking history between JSON and GetMyBookingHistoryQuery.BookingHistory.
 * NullableIntAdapter reads the four page counters, and BookingDetailsAdapter reads each booking.
 * GetMyBookingHistoryAdapter reaches this adapter through obj(), which supplies the surrounding
 * object braces that fromJson and toJson do not handle.
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookingHistoryAdapter : Adapter<GetMyBookingHistoryQuery.BookingHistory> {
  val RESPONSE_NAMES: List<String> = listOf("currentPage", "total", "displaying", "pages", "bookings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMyBookingHistoryQuery.BookingHistory {
    var _currentPage: Int? = null
    var _total: Int? = null
    var _displaying: Int? = null
    var _pages: Int? = null
    var _bookings: List<GetMyBookingHistoryQuery.Booking?>? = null

    // A key left out of the response keeps its initial null. A key that appears twice is simply
    // assigned again, so the last value wins. The loop stops on the first index outside 0 to 4.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _currentPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _displaying = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The outer nullable accepts "bookings": null as a null list; the inner one accepts null
        // entries inside the array.
        4 -> _bookings = BookingDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMyBookingHistoryQuery.BookingHistory(
        currentPage = _currentPage,
        total = _total,
        displaying = _displaying,
        pages = _pages,
        bookings = _bookings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyBookingHistoryQuery.BookingHistory,
  ) {
    // Every key is written even when its value is null, because the nullable adapters then emit a
    // JSON null, so the output always carries all five names.
    writer.name("currentPage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("total")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("displaying")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)
    writer.name("pages")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)
    writer.name("bookings")
    BookingDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.bookings)
  }
}
