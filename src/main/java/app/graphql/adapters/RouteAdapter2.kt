/*
 * Converts a trip's locations object, which holds a pickup place and a drop place, to and from
 * GetSingleHistoryQuery.Locations. Pickup goes through PlaceAdapter2 and drop through
 * PlaceAdapter. Each is wrapped so that the nested object is opened and closed around it and a
 * JSON null stays null. TripAdapter uses this adapter for its locations field.
 */
package app.graphql.adapters

import app.graphql.GetSingleHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RouteAdapter2 : Adapter<GetSingleHistoryQuery.Locations> {
    val RESPONSE_NAMES = listOf("pickup", "drop")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSingleHistoryQuery.Locations {
        var pickup: GetSingleHistoryQuery.Pickup? = null
        var drop: GetSingleHistoryQuery.Drop? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The two sides use different adapters because they fill different types, Pickup
                // and Drop, and keys not named here are skipped by selectName.
                0 -> pickup = PlaceAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> drop = PlaceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetSingleHistoryQuery.Locations(
                pickup = pickup,
                drop = drop
        )
    }

    /**
     * Both keys are always written, with null for a missing side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSingleHistoryQuery.Locations) {
        writer.name("pickup")
        PlaceAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.pickup)
        writer.name("drop")
        PlaceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.drop)
    }
}
