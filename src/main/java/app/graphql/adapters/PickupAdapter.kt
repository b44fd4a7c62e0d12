/*
 * Maps a pickup point of the booking-state query, with latitude, name and longitude, to
 * GetClientBookingStateQuery.Pickup and back. fromJson dispatches each name by its index in
 * responseNames and builds the Pickup after the loop. toJson writes the three keys in list order.
 * Coordinates are read as nullable strings, so no numeric parsing or range check happens here.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PickupAdapter : Adapter<GetClientBookingStateQuery.Pickup> {
    /**
     * name sits between the two coordinates, so index 1 is name and index 2 is longitude; the
     * branches and the constructor call follow this order, not the usual latitude/longitude
     * pairing.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("latitude", "name", "longitude")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClientBookingStateQuery.Pickup {
        var _latitude: String? = null
        var _name: String? = null
        var _longitude: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _latitude =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _longitude =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three arguments are String? and passed by position, so swapping two of them compiles
        // but silently exchanges their values.
        return GetClientBookingStateQuery.Pickup(_latitude, _name, _longitude)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClientBookingStateQuery.Pickup
    ) {
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
