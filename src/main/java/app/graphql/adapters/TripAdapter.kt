/*
 * Converts one trip history record between JSON and GetSingleHistoryQuery.History, covering nine
 * scalar fields and a nested locations object. Strings and doubles are read with Apollo's nullable
 * scalar adapters. Locations is delegated to RouteAdapter2, which passes pickup and drop on to
 * their place adapters, so one call here parses the whole record tree. The snake_case keys
 * your_rating, total_amount and booking_id keep that spelling in both the locals and the History
 * properties, so JSON keys and property names match one to one.
 */
package app.graphql.adapters

import app.graphql.GetSingleHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TripAdapter : Adapter<GetSingleHistoryQuery.History> {
    /**
     * This order fixes the indices 0..9 matched in fromJson, so a new field must be added at the
     * end or the branches renumbered along with it.
     */
    val RESPONSE_NAMES = listOf("date", "duration", "partner", "partnerRating",
            "your_rating", "receipt", "total_amount", "booking_id", "shortId", "locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSingleHistoryQuery.History {
        var date: String? = null
        var duration: String? = null
        var partner: String? = null
        // The two ratings and total_amount are JSON numbers read as Double?, while date and
        // duration stay as strings and are not parsed here.
        var partnerRating: Double? = null
        var your_rating: Double? = null
        var receipt: String? = null
        var total_amount: Double? = null
        var booking_id: String? = null
        var shortId: String? = null
        var locations: GetSingleHistoryQuery.Locations? = null
        // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object,
        // which breaks the loop. For example, a record with only date and locations yields a
        // History whose other eight fields are null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> partner = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> partnerRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                4 -> your_rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                5 -> receipt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> total_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> booking_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> shortId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null for locations gives null without entering RouteAdapter2. An object
                // is opened by obj(), read, and then closed again.
                9 -> locations = RouteAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetSingleHistoryQuery.History(
                date = date,
                duration = duration,
                partner = partner,
                partnerRating = partnerRating,
                your_rating = your_rating,
                receipt = receipt,
                total_amount = total_amount,
                booking_id = booking_id,
                shortId = shortId,
                locations = locations
        )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order, nulls included, into an object the caller has
     * already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSingleHistoryQuery.History) {
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("duration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("partner")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.partner)
        writer.name("partnerRating")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.partnerRating)
        writer.name("your_rating")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.your_rating)
        writer.name("receipt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.receipt)
        writer.name("total_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total_amount)
        writer.name("booking_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
        writer.name("shortId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortId)
        writer.name("locations")
        RouteAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.locations)
    }
}
