/*
 * Converts the initialBooking result of InitiateInitialBookingMutation. It carries a booking
 * reference, pickup and drop locations, a list of estimated costs, promo and business account
 * flags, estimated time and distance, a route and promos. Scalar fields use Apollo's nullable
 * built-in adapters. Locations go to LocationPairAdapter and each estimated cost to
 * VehicleCostAdapter, both wrapped with obj() so the nested JSON objects are opened and closed
 * around them. The constructor and the value's properties use estimated_costs, estimated_time and
 * estimated_distance, while the locals are camel case.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// ---------- InitiateInitialBooking ----------
object RideEstimateAdapter : Adapter<InitiateInitialBookingMutation.InitialBooking> {

    /**
     * There are nine names, at indices 0 to 8. Each when branch in fromJson is tied to one index,
     * so inserting a name in the middle shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "ref",
        "locations",
        "estimated_costs",
        "hasPromo",
        "hasBusinessAccount",
        "estimated_time",
        "estimated_distance",
        "route",
        "promos"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InitiateInitialBookingMutation.InitialBooking {
        var ref: String? = null
        var locations: InitiateInitialBookingMutation.Locations? = null
        var estimatedCosts: List<InitiateInitialBookingMutation.EstimatedCost?>? = null
        var hasPromo: Boolean? = null
        var hasBusinessAccount: Boolean? = null
        var estimatedTime: Double? = null
        var estimatedDistance: Double? = null
        var route: String? = null
        var promos: String? = null

        // For a response holding only "ref" and "hasPromo": true, the loop fills ref and hasPromo,
        // and the other seven fields stay null in the returned InitialBooking.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ref =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> locations = LocationPairAdapter
                    .obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                // The list may be null and may contain null entries. Each non-null entry is a
                // nested object read by VehicleCostAdapter.
                2 -> estimatedCosts = VehicleCostAdapter
                    .obj().nullable()
                    .list().nullable()
                    .fromJson(reader, customScalarAdapters)

                3 -> hasPromo =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                4 -> hasBusinessAccount =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                5 -> estimatedTime =
                    NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                6 -> estimatedDistance =
                    NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                7 -> route =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                8 -> promos =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return InitiateInitialBookingMutation.InitialBooking(
            ref = ref,
            locations = locations,
            estimated_costs = estimatedCosts,
            hasPromo = hasPromo,
            hasBusinessAccount = hasBusinessAccount,
            estimated_time = estimatedTime,
            estimated_distance = estimatedDistance,
            route = route,
            promos = promos
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InitiateInitialBookingMutation.InitialBooking
    ) {
        // Keys go out in the same order as RESPONSE_NAMES, and each name call is followed at once
        // by its value on the same line.
        writer.name("ref"); NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.ref
        )
        writer.name("locations")
        LocationPairAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.locations)

        // A null list is written as null. Otherwise a JSON array is written, with its null
        // elements written as null.
        writer.name("estimated_costs")
        VehicleCostAdapter.obj().nullable()
            .list().nullable()
            .toJson(writer, customScalarAdapters, value.estimated_costs)

        writer.name("hasPromo"); NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.hasPromo
        )
        writer.name("hasBusinessAccount"); NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.hasBusinessAccount
        )
        // estimated_time and estimated_distance are written as JSON numbers from Double? fields,
        // and null gives JSON null.
        writer.name("estimated_time"); NullableDoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.estimated_time
        )
        writer.name("estimated_distance"); NullableDoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.estimated_distance
        )
        writer.name("route"); NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.route
        )
        writer.name("promos"); NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.promos
        )
    }
}
