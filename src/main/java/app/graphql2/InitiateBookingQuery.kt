/*
 * Describes initiateInitialBooking. It takes one input object from the operation variable input
 * and returns an initial booking. The booking holds a reference, pickup and drop locations, a list
 * of estimated costs per vehicle type, promo and business-account flags, estimated time and
 * distance, a route and promos. The lists are declared from the leaves up: pickup and drop fields,
 * then locations, vehicle and cost fields, then bookingFields. Each later list embeds earlier
 * ones, and the object initialises them in declaration order, so moving a list below its user
 * would leave a null in the tree.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import app.graphql.types.BooleanType
import app.graphql.types.EstimatedCostType
import app.graphql.types.FloatType
import app.graphql.types.InitialBookingType
import app.graphql.types.LocationType
import app.graphql.types.LocationsType
import app.graphql.types.StringType
import app.graphql.types.VehicleTypeType

object InitiateBookingQuery {

    /**
     * pickupFields and dropFields list the same three fields, and the coordinates are nullable
     * Strings here as well.
     */
    val pickupFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("name", StringType.type).build(),
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
        )

    val dropFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("name", StringType.type).build(),
            CompiledField.Builder("latitude", StringType.type).build(),
            CompiledField.Builder("longitude", StringType.type).build(),
        )

    /**
     * pickup and drop share the location type but are read through their own selection lists.
     */
    val locationFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("pickup", LocationType.locationType).selections(pickupFields).build(),
            CompiledField.Builder("drop", LocationType.locationType).selections(dropFields).build(),
        )

    val vehicleFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("type", StringType.type).build(),
            CompiledField.Builder("image", StringType.type).build(),
        )

    /**
     * Each estimated cost pairs a nested vehicle type, with its type and image, with a cost given
     * as a String rather than a number.
     */
    val costFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("vehicle_type", VehicleTypeType.type).selections(vehicleFields).build(),
            CompiledField.Builder("cost", StringType.type).build(),
        )

    /**
     * estimated_time and estimated_distance are Floats, while route and promos are plain Strings,
     * so any structure inside those two is parsed by the caller, not by this selection.
     */
    val bookingFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("ref", StringType.type).build(),
            CompiledField.Builder("locations", LocationsType.type).selections(locationFields).build(),
            CompiledField.Builder("estimated_costs", EstimatedCostType.type.list())
                .selections(costFields)
                .build(),
            CompiledField.Builder("hasPromo", BooleanType.type).build(),
            CompiledField.Builder("hasBusinessAccount", BooleanType.type).build(),
            CompiledField.Builder("estimated_time", FloatType.type).build(),
            CompiledField.Builder("estimated_distance", FloatType.type).build(),
            CompiledField.Builder("route", StringType.type).build(),
            CompiledField.Builder("promos", StringType.type).build(),
        )

    /**
     * The whole booking tree is reached only through this one top-level field and its single input
     * argument.
     */
    val initiateInitialBooking: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("initiateInitialBooking", InitialBookingType.type)
                .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
                .selections(bookingFields)
                .build(),
        )
}
