/*
 * Describes one page of the caller's booking history from getMyBookingHistory. The pickup and drop
 * lists feed locationsFields, and bookingFields nests that for each booking. bookingFields is
 * applied to each element of the bookings list inside the paging envelope, which the root field
 * nests. The root binds five operation variables: a date range, a page number, a type filter and a
 * business-account flag.
 */
package app.graphql2

import app.graphql.types.FloatType
import app.graphql.types.HistoryType
import app.graphql.types.IntType
import app.graphql.types.LocationType
import app.graphql.types.LocationsType
import app.graphql.types.MyBookingType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object MyBookingHistorySelections {
    /**
     * Pickup point. Its coordinates are strings, as in ClientBookingStateSelections.
     */
    val pickupFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("latitude", StringType.type).build(),
        CompiledField.Builder("longitude", StringType.type).build(),
    )
    /**
     * Drop point, with the same three string fields as the pickup.
     */
    val dropFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("latitude", StringType.type).build(),
        CompiledField.Builder("longitude", StringType.type).build(),
    )
    /**
     * Pickup and drop share LocationType.locationType but keep their own field lists.
     */
    val locationsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("pickup", LocationType.locationType).selections(pickupFields).build(),
        CompiledField.Builder("drop", LocationType.locationType).selections(dropFields).build(),
    )
    /**
     * Per-booking fields. Here partner is a plain string rather than a nested object, unlike in
     * ClientBookingStateSelections. your_rating and partnerRating are floats, and shortId sits
     * beside booking_id.
     */
    val bookingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("date", StringType.type).build(),
        CompiledField.Builder("duration", StringType.type).build(),
        CompiledField.Builder("partner", StringType.type).build(),
        CompiledField.Builder("your_rating", FloatType.type).build(),
        CompiledField.Builder("receipt", StringType.type).build(),
        CompiledField.Builder("total_amount", FloatType.type).build(),
        CompiledField.Builder("partnerRating", FloatType.type).build(),
        CompiledField.Builder("booking_id", StringType.type).build(),
        CompiledField.Builder("shortId", StringType.type).build(),
        CompiledField.Builder("locations", LocationsType.type).selections(locationsFields).build(),
    )
    /**
     * Paging envelope: currentPage, total, displaying and pages are integers returned beside the
     * bookings list, and bookingFields applies to every element of that list.
     */
    val bookingsPageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("currentPage", IntType.type).build(),
        CompiledField.Builder("total", IntType.type).build(),
        CompiledField.Builder("displaying", IntType.type).build(),
        CompiledField.Builder("pages", IntType.type).build(),
        CompiledField.Builder("bookings", MyBookingType.type.list())
            .selections(bookingFields)
            .build(),
    )
    /**
     * The arguments are in alphabetical order, and each reads the operation variable with the same
     * name. Renaming one here needs the same name in the operation's variables.
     */
    val myBookingHistoryField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getMyBookingHistory", HistoryType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("from_date", CompiledVariable("from_date")).build(),
                    CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                    CompiledArgument.Builder("to_date", CompiledVariable("to_date")).build(),
                    CompiledArgument.Builder("type", CompiledVariable("type")).build(),
                    CompiledArgument.Builder("useBusinessAccount", CompiledVariable("useBusinessAccount")).build(),
                )
            )
            .selections(bookingsPageFields)
            .build()
    )
}
