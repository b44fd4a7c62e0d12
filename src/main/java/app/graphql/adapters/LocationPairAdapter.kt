/*
 * Maps the locations object of the InitiateInitialBookingMutation response, which holds a pickup
 * and a drop that are each a nested object. Each side goes to its own adapter, wrapped by obj()
 * and nullable(). obj() opens and closes the nested JSON object, and nullable() lets a JSON null
 * become a null field.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationPairAdapter : Adapter<InitiateInitialBookingMutation.Locations> {

    val RESPONSE_NAMES: List<String> = listOf("pickup", "drop")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InitiateInitialBookingMutation.Locations {
        var pickup: InitiateInitialBookingMutation.Pickup? = null
        var drop: InitiateInitialBookingMutation.Drop? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here gives a null pickup without calling PlaceAdapter4. An object is
                // handed to PlaceAdapter4 only after obj() has entered its braces.
                0 -> pickup = PlaceAdapter4.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                1 -> drop = NamedCoordinatesAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return InitiateInitialBookingMutation.Locations(
            pickup = pickup,
            drop = drop
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InitiateInitialBookingMutation.Locations
    ) {
        // Pickup is written before drop. For a null side, the nullable wrapper writes JSON null
        // instead of calling the inner adapter.
        writer.name("pickup")
        PlaceAdapter4.obj().nullable()
            .toJson(writer, customScalarAdapters, value.pickup)

        writer.name("drop")
        NamedCoordinatesAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.drop)
    }
}
