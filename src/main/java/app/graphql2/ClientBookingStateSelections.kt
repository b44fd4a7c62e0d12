package app.graphql2

import androidx.activity.result.a_2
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

/**
 * Selections for getClientBookingState: the booking together with its partner and its pickup and
 * drop locations.
 */
object ClientBookingStateSelections {
    /**
     * Partner coordinates and bearing are selected as strings, unlike the float fields of the
     * booking itself.
     */
    val partnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        a_2.d("gender", StringType.type),
        a_2.d("bearing", StringType.type),
        a_2.d("phone", StringType.type),
        a_2.d("photo", StringType.type),
        a_2.d("latitude", StringType.type),
        a_2.d("longitude", StringType.type),
        a_2.d("vehicle_description", StringType.type),
    )
    /**
     * pickupFields and dropFields select the same three string fields in a different order; both
     * are read through LocationType.
     */
    val pickupFields: List<CompiledSelection> = listOf(
        a_2.d("latitude", StringType.type),
        a_2.d("name", StringType.type),
        a_2.d("longitude", StringType.type),
    )
    val dropFields: List<CompiledSelection> = listOf(
        a_2.d("name", StringType.type),
        a_2.d("latitude", StringType.type),
        a_2.d("longitude", StringType.type),
    )
    /**
     * Must stay below pickupFields and dropFields, which it reads while the object initializes.
     */
    val locationsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("pickup", LocationType.locationType).selections(pickupFields).build(),
        CompiledField.Builder("drop", LocationType.locationType).selections(dropFields).build(),
    )
    /**
     * Flat fields plus two nested objects; partner and locations need their selection lists
     * declared above.
     */
    val clientBookingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("partner", NonPendingPartnerType.type).selections(partnerFields).build(),
        a_2.d("city", StringType.type),
        CompiledField.Builder("total_amount", FloatType.type).build(),
        a_2.d("booking_id", StringType.type),
        CompiledField.Builder("payment_method_id", IntType.type).build(),
        a_2.d("status", StringType.type),
        a_2.d("discountedAmount", FloatType.type),
        CompiledField.Builder("locations", LocationsType.type).selections(locationsFields).build(),
        a_2.d("route", StringType.type),
        a_2.d("vehicle_type", StringType.type),
        a_2.d("ride_code", StringType.type),
        a_2.d("note", StringType.type),
        a_2.d("tip", FloatType.type),
        a_2.d("estimated_distance", FloatType.type),
        a_2.d("estimated_time", FloatType.type),
        a_2.d("distanceAway", FloatType.type),
        a_2.d("discountedAmount", FloatType.type),
        a_2.d("total_amount", FloatType.type),
        a_2.d("vehicle_image", StringType.type),
        CompiledField.Builder("hasPromo", BooleanType.type).build(),
        a_2.d("promo", StringType.type),
        a_2.d("hasRating", BooleanType.type),
        a_2.d("partnerRating", FloatType.type),
    )
    /**
     * Takes no arguments, so the query has no variables to bind.
     */
    val clientBookingStateField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getClientBookingState", NonPendingBookingClientType.type)
            .selections(clientBookingFields)
            .build()
    )
}
