/*
 * Builds the selection tree for getClientBookingState, which returns one booking with its partner,
 * fare, promo and rating details. The partner, pickup and drop leaf lists feed locationsFields and
 * clientBookingFields, and the root field nests those. Data is read top-down: the booking first,
 * then its partner and locations, then the pickup and drop points. Because object properties
 * initialize in declaration order, each list sits above the list that nests it.
 */
package app.graphql2

import app.graphql.types.BooleanType
import app.graphql.types.FloatType
import app.graphql.types.IntType
import app.graphql.types.LocationType
import app.graphql.types.LocationsType
import app.graphql.types.NonPendingBookingClientType
import app.graphql.types.NonPendingPartnerType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ClientBookingStateSelections {
    /**
     * Partner details nested under the booking's partner field. Latitude and longitude are
     * declared as strings here, unlike the float coordinates in FeaturedPartnerSelections.
     */
    val partnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("gender", StringType.type).build(),
        CompiledField.Builder("bearing", StringType.type).build(),
        CompiledField.Builder("phone", StringType.type).build(),
        CompiledField.Builder("photo", StringType.type).build(),
        CompiledField.Builder("latitude", StringType.type).build(),
        CompiledField.Builder("longitude", StringType.type).build(),
        CompiledField.Builder("vehicle_description", StringType.type).build(),
    )
    /**
     * Pickup point fields. They have the same three names as dropFields in a different order,
     * which does not change which fields are read.
     */
    val pickupFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("latitude", StringType.type).build(),
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("longitude", StringType.type).build(),
    )
    /**
     * Drop point fields, kept as a list separate from pickupFields even though both select the
     * same three strings.
     */
    val dropFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("latitude", StringType.type).build(),
        CompiledField.Builder("longitude", StringType.type).build(),
    )
    /**
     * Pickup and drop share LocationType.locationType, but each takes its own field list, so one
     * can change without touching the other.
     */
    val locationsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("pickup", LocationType.locationType).selections(pickupFields).build(),
        CompiledField.Builder("drop", LocationType.locationType).selections(dropFields).build(),
    )
    /**
     * Booking-level fields read off the root object. Only partner and locations nest
     * sub-selections; the rest are nullable scalars. Amounts, distance, time and rating use
     * FloatType, booking_id is a string, payment_method_id is an integer, and hasPromo and
     * hasRating are the only Boolean fields.
     */
    val clientBookingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("partner", NonPendingPartnerType.type).selections(partnerFields).build(),
        CompiledField.Builder("city", StringType.type).build(),
        CompiledField.Builder("total_amount", FloatType.type).build(),
        CompiledField.Builder("booking_id", StringType.type).build(),
        CompiledField.Builder("payment_method_id", IntType.type).build(),
        CompiledField.Builder("status", StringType.type).build(),
        CompiledField.Builder("discountedAmount", FloatType.type).build(),
        CompiledField.Builder("locations", LocationsType.type).selections(locationsFields).build(),
        CompiledField.Builder("route", StringType.type).build(),
        CompiledField.Builder("vehicle_type", StringType.type).build(),
        CompiledField.Builder("ride_code", StringType.type).build(),
        CompiledField.Builder("note", StringType.type).build(),
        CompiledField.Builder("tip", FloatType.type).build(),
        CompiledField.Builder("estimated_distance", FloatType.type).build(),
        CompiledField.Builder("estimated_time", FloatType.type).build(),
        CompiledField.Builder("distanceAway", FloatType.type).build(),
        CompiledField.Builder("discountedAmount", FloatType.type).build(),
        CompiledField.Builder("total_amount", FloatType.type).build(),
        CompiledField.Builder("vehicle_image", StringType.type).build(),
        CompiledField.Builder("hasPromo", BooleanType.type).build(),
        CompiledField.Builder("promo", StringType.type).build(),
        CompiledField.Builder("hasRating", BooleanType.type).build(),
        CompiledField.Builder("partnerRating", FloatType.type).build(),
    )
    /**
     * No arguments are passed, so the server alone decides which booking is returned. This must
     * stay below clientBookingFields, which it nests.
     */
    val clientBookingStateField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getClientBookingState", NonPendingBookingClientType.type)
            .selections(clientBookingFields)
            .build()
    )
}
