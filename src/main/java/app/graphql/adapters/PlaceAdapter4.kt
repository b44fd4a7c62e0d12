/*
 * Converts the pickup location of the InitiateInitialBookingMutation response, a name with
 * latitude and longitude, between JSON and InitiateInitialBookingMutation.Pickup.
 * LocationPairAdapter uses it for the pickup key and wraps it with obj() and nullable(). So when
 * this adapter runs, the reader and writer are already inside the pickup object.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceAdapter4 : Adapter<InitiateInitialBookingMutation.Pickup> {

    val RESPONSE_NAMES: List<String> = listOf("name", "latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InitiateInitialBookingMutation.Pickup {
        var name: String? = null
        // Coordinates are read through NullableStringAdapter and kept as strings, not as numbers.
        var latitude: String? = null
        var longitude: String? = null

        // Unlisted keys end this loop through the labelled break. Fields that were not seen stay
        // null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return InitiateInitialBookingMutation.Pickup(
            name = name,
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InitiateInitialBookingMutation.Pickup
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
