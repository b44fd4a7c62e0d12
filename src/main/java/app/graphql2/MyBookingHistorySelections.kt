package app.graphql2

import androidx.activity.result.a_2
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

/**
 * Paged booking history; the page counters and the bookings list share one HistoryType object.
 */
object MyBookingHistorySelections {
    /**
     * Pickup and drop coordinates are selected as strings, as in ClientBookingStateSelections.
     */
    val pickupFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        a_2.d("latitude", StringType.type),
        a_2.d("longitude", StringType.type),
    )
    val dropFields: List<CompiledSelection> = listOf(
        a_2.d("name", StringType.type),
        a_2.d("latitude", StringType.type),
        a_2.d("longitude", StringType.type),
    )
    /**
     * Must stay below pickupFields and dropFields, which it reads during object initialization.
     */
    val locationsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("pickup", LocationType.locationType).selections(pickupFields).build(),
        CompiledField.Builder("drop", LocationType.locationType).selections(dropFields).build(),
    )
    /**
     * Here partner is a plain string, not the nested partner object selected by
     * getClientBookingState.
     */
    val bookingFields: List<CompiledSelection> = listOf(
        a_2.d("date", StringType.type),
        a_2.d("duration", StringType.type),
        a_2.d("partner", StringType.type),
        CompiledField.Builder("your_rating", FloatType.type).build(),
        a_2.d("receipt", StringType.type),
        a_2.d("total_amount", FloatType.type),
        a_2.d("partnerRating", FloatType.type),
        a_2.d("booking_id", StringType.type),
        a_2.d("shortId", StringType.type),
        CompiledField.Builder("locations", LocationsType.type).selections(locationsFields).build(),
    )
    /**
     * bookings is a list, so bookingFields applies to every element and must stay declared above.
     */
    val bookingsPageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("currentPage", IntType.type).build(),
        a_2.d("total", IntType.type),
        a_2.d("displaying", IntType.type),
        a_2.d("pages", IntType.type),
        CompiledField.Builder("bookings", MyBookingType.type.list())
            .selections(bookingFields)
            .build(),
    )
    /**
     * Five arguments bound to same-named operation variables, listed alphabetically; the operation
     * must declare from_date, page, to_date, type and useBusinessAccount.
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
