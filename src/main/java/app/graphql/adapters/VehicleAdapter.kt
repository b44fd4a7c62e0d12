/*
 * Converts one LocateRiderSubscription update, a vehicle position with description, bearing and
 * partner id, between JSON and its Kotlin class. fromJson gathers the five fields from an object
 * the caller has opened, and toJson writes them back under the same keys.
 */
package app.graphql.adapters

import app.graphql.LocateRiderSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VehicleAdapter: Adapter<LocateRiderSubscription.LocateRider> {

    /**
     * Positions 0 to 4 are the indices that fromJson branches on. "vehicle_description" and
     * "partner_id" become vehicleDescription and partnerId.
     */
    val FIELD_NAMES: List<String> = listOf("latitude", "longitude", "vehicle_description", "bearing", "partner_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocateRiderSubscription.LocateRider {
        // Latitude, longitude and bearing are held as strings, so callers must convert them before
        // any arithmetic; partnerId is the only numeric field.
        var latitude: String? = null
        var longitude: String? = null
        var vehicleDescription: String? = null
        var bearing: String? = null
        var partnerId: Int? = null

        // Stops at the first selectName result outside 0 to 4, which includes the end of the
        // object, so any field that is not present stays null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> vehicleDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> bearing = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> partnerId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocateRiderSubscription.LocateRider(
            latitude = latitude,
            longitude = longitude,
            vehicleDescription = vehicleDescription,
            bearing = bearing,
            partnerId = partnerId
        )
    }

    /**
     * Every key is written, null values included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocateRiderSubscription.LocateRider) {
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("vehicle_description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleDescription)
        writer.name("bearing")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bearing)
        writer.name("partner_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.partnerId)
    }

}
