/*
 * Describes the GetMyBookingHistory GraphQL query. The five constructor arguments are optional
 * filter variables. The companion holds the operation text and name, and the nested data classes
 * model the paged booking list in the reply. A client takes document(), id() and name() to build
 * the request and serializeVariables() to write the variables. It then uses adapter() to turn the
 * response into BookingHistoryData, while rootField() describes the selection tree under the root
 * data field.
 */
package app.graphql

import app.graphql.adapters.GetMyBookingHistoryAdapter
import app.graphql.adapters.ReportInputAdapter
import app.graphql.types.QueryType
import app.graphql2.MyBookingHistorySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent. Absent and Optional.Present(null) are different
 * values, so equals and hashCode treat two queries that differ only in this way as different.
 */
public class GetMyBookingHistoryQuery(
  public val page: Optional<Int?> = Optional.Absent,
  public val from_date: Optional<String?> = Optional.Absent,
  public val to_date: Optional<String?> = Optional.Absent,
  public val type: Optional<String?> = Optional.Absent,
  public val useBusinessAccount: Optional<Int?> = Optional.Absent,
) : Query<GetMyBookingHistoryQuery.BookingHistoryData> {
  /**
   * A fixed identifier returned unchanged for every instance, whatever its variable values.
   */
  public override fun id(): String = "ecadd5196c948f5a96c971060209a7d223838181ad0cad46aa19975e8bc60941"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Variable writing is handed off whole: ReportInputAdapter receives this query instance itself
    // rather than the five values one by one.
    ReportInputAdapter.writeFilterInput(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so the response is read as a JSON object into
   * BookingHistoryData.
   */
  public override fun adapter(): Adapter<BookingHistoryData> = GetMyBookingHistoryAdapter.obj()

  public override fun rootField(): CompiledField {
    // The root is named data and typed with the schema's Query type, and its children come from
    // MyBookingHistorySelections.
    val buffer = CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
    return buffer.selections(MyBookingHistorySelections.myBookingHistoryField).build()
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetMyBookingHistoryQuery) return false
    // Compares the Optional wrappers by value, in the same field order used by hashCode.
    return page == other.page &&
        from_date == other.from_date &&
        to_date == other.to_date &&
        type == other.type &&
        useBusinessAccount == other.useBusinessAccount
  }

  public override fun hashCode(): Int {
    // Folds the five hashes in declaration order with multiplier 31. For example, hashes 1, 2, 3,
    // 4 and 5 give 986115, and large values wrap around on Int overflow.
    var result = page.hashCode()
    result = result * 31 + from_date.hashCode()
    result = result * 31 + to_date.hashCode()
    result = result * 31 + type.hashCode()
    result = result * 31 + useBusinessAccount.hashCode()
    return result
  }

  public override fun toString(): String = "GetMyBookingHistoryQuery(page=$page, from_date=$from_date, to_date=$to_date, type=$type, useBusinessAccount=$useBusinessAccount)"

  public companion object {
    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The selected fields here should stay in step with the adapter and the data classes below.
     */
    public const val OPERATION_DOCUMENT: String =
        "query GetMyBookingHistory(${'$'}page: Int, ${'$'}from_date: String, ${'$'}to_date: String, ${'$'}type: String, ${'$'}useBusinessAccount: Int) { getMyBookingHistory(page: ${'$'}page, from_date: ${'$'}from_date, to_date: ${'$'}to_date, type: ${'$'}type, useBusinessAccount: ${'$'}useBusinessAccount) { currentPage total displaying pages bookings { date duration partner your_rating receipt total_amount partnerRating booking_id shortId locations { pickup { name latitude longitude } drop { name latitude longitude } } } } }"

    public const val OPERATION_NAME: String = "GetMyBookingHistory"
  }

  /**
   * history holds the getMyBookingHistory result, and toString prints it under that GraphQL field
   * name.
   */
  public data class BookingHistoryData(
    public val history: BookingHistory?,
  ) : Query.Data {
    public override fun toString(): String = "BookingHistoryData(getMyBookingHistory=$history)"
  }

  /**
   * All paging counters are nullable, and both the bookings list and each entry in it may be null.
   */
  public data class BookingHistory(
    public val currentPage: Int?,
    public val total: Int?,
    public val displaying: Int?,
    public val pages: Int?,
    public val bookings: List<Booking?>?,
  ) {
    public override fun toString(): String = "GetMyBookingHistory(currentPage=$currentPage, total=$total, displaying=$displaying, pages=$pages, bookings=$bookings)"
  }

  /**
   * Properties are camelCase while the query uses your_rating, total_amount and booking_id.
   * toString prints those GraphQL names, not the Kotlin ones.
   */
  public data class Booking(
    public val date: String?,
    public val duration: String?,
    public val partner: String?,
    public val yourRating: Double?,
    public val receipt: String?,
    public val totalAmount: Double?,
    public val partnerRating: Double?,
    public val bookingId: String?,
    public val shortId: String?,
    public val locations: Locations?,
  ) {
    public override fun toString(): String = "Booking(date=$date, duration=$duration, partner=$partner, your_rating=$yourRating, receipt=$receipt, total_amount=$totalAmount, partnerRating=$partnerRating, booking_id=$bookingId, shortId=$shortId, locations=$locations)"
  }

  public data class Locations(
    public val pickup: Pickup?,
    public val drop: Drop?,
  ) {
    public override fun toString(): String = "Locations(pickup=$pickup, drop=$drop)"
  }

  /**
   * Coordinates here are Strings, unlike Location2 in ShowFeaturedPartnerQuery, which uses Double.
   * Pickup and Drop share a shape but are distinct types.
   */
  public data class Pickup(
    public val name: String?,
    public val latitude: String?,
    public val longitude: String?,
  ) {
    public override fun toString(): String = "Pickup(name=$name, latitude=$latitude, longitude=$longitude)"
  }

  public data class Drop(
    public val name: String?,
    public val latitude: String?,
    public val longitude: String?,
  ) {
    public override fun toString(): String = "Drop(name=$name, latitude=$latitude, longitude=$longitude)"
  }
}
