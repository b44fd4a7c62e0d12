/*
 * Converts one booking entry of GetMyBookingHistoryQuery between JSON and
 * GetMyBookingHistoryQuery.Booking. fromJson holds each field in a local variable as keys arrive,
 * in any order, and builds the booking once the object ends. toJson writes the same keys back in a
 * fixed order. Both directions depend on RESPONSE_NAMES, because the index that selectName returns
 * chooses the branch, so the list order and the branch numbers must stay aligned. The nested
 * locations object is passed to PickupDropAdapter, wrapped by obj() and nullable().
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookingDetailsAdapter : Adapter<GetMyBookingHistoryQuery.Booking> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetMyBookingHistoryQuery.Booking {
    // Every field starts as null, so a key missing from the response leaves that property null in
    // the result, and a repeated key keeps the later value.
    var date: String? = null
    var duration: String? = null
    var partner: String? = null
    var yourRating: Double? = null
    var receipt: String? = null
    var totalAmount: Double? = null
    var partnerRating: Double? = null
    var bookingId: String? = null
    var shortId: String? = null
    var locations: GetMyBookingHistoryQuery.Locations? = null
    // selectName maps the next key to its position in RESPONSE_NAMES, so "total_amount" gives 5
    // and lands in totalAmount. Any other result ends the loop, and that is how the end of the
    // object is detected.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> partner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> yourRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> receipt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> totalAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> partnerRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> bookingId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> shortId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the braces of the nested locations object, and nullable() turns a
        // JSON null into a null locations.
        9 -> locations = PickupDropAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetMyBookingHistoryQuery.Booking(
        date = date,
        duration = duration,
        partner = partner,
        yourRating = yourRating,
        receipt = receipt,
        totalAmount = totalAmount,
        partnerRating = partnerRating,
        bookingId = bookingId,
        shortId = shortId,
        locations = locations
    )
  }

  /**
   * Only names and values are written here, not the surrounding braces, so the caller must already
   * have opened the object. The mix of snake_case and camelCase keys mirrors RESPONSE_NAMES, so
   * the output reads back through fromJson.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyBookingHistoryQuery.Booking
  ) {
    writer.name("date")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("duration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("partner")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.partner)
    writer.name("your_rating")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.yourRating)
    writer.name("receipt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.receipt)
    writer.name("total_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalAmount)
    writer.name("partnerRating")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.partnerRating)
    writer.name("booking_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bookingId)
    writer.name("shortId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortId)
    writer.name("locations")
    PickupDropAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.locations)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "date",
      "duration",
      "partner",
      "your_rating",
      "receipt",
      "total_amount",
      "partnerRating",
      "booking_id",
      "shortId",
      "locations"
  )
}
