/*
 * Converts the locations object of GetClientBookingStateQuery, a pickup and a drop point, between
 * JSON and Kotlin; BookingAdapter reaches it through its "locations" field. Each point is a nested
 * object handed to another adapter, and either may be missing.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RouteAdapter : Adapter<GetClientBookingStateQuery.Locations> {

    /**
     * Index 0 selects pickup and index 1 selects drop in fromJson's when, so this order must match
     * those branches.
     */
    val FIELD_NAMES: List<String> = listOf("pickup", "drop")

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GetClientBookingStateQuery.Locations {
        var pickup: GetClientBookingStateQuery.Pickup? = null
        var drop: GetClientBookingStateQuery.Drop? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Pickup and drop use different adapters: PickupAdapter for pickup and
                // LocationAdapter for drop. Either may be JSON null.
                0 -> pickup = PickupAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> drop = LocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClientBookingStateQuery.Locations(
            pickup = pickup,
            drop = drop
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetClientBookingStateQuery.Locations
    ) {
        // Both keys are always written, with JSON null for a missing point. The same wrappers as
        // fromJson are used, so the output reads back.
        writer.name("pickup")
        PickupAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pickup)
        writer.name("drop")
        LocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.drop)
    }
}
