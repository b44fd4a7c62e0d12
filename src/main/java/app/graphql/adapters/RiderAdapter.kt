/*
 * Converts one nearby rider object between JSON and NearByRidersQuery.NearByRider, and serves as
 * the element adapter that NearByRidersAdapter wraps in obj, nullable and list. The id is a
 * nullable int, while the position, bearing and vehicle type are nullable strings. The only name
 * change is the JSON key vehicle_type, which maps to the vehicleType property on both read and
 * write.
 */
package app.graphql.adapters

import app.graphql.NearByRidersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RiderAdapter : Adapter<NearByRidersQuery.NearByRider> {
    /**
     * selectName returns an index into this list, so 4 means vehicle_type; the branch numbers and
     * this order must change together.
     */
    val RESPONSE_NAMES = listOf("id", "latitude", "longitude", "bearing", "vehicle_type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearByRidersQuery.NearByRider {
        var id: Int? = null
        var latitude: String? = null
        var longitude: String? = null
        var bearing: String? = null
        // This local keeps the JSON spelling and is passed to the vehicleType parameter when the
        // result is built.
        var vehicle_type: String? = null
        while (true) {
            // selectName skips unknown keys and returns -1 at the end of the object, which ends
            // the loop. A key sent twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> bearing = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> vehicle_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NearByRidersQuery.NearByRider(
                id = id,
                latitude = latitude,
                longitude = longitude,
                bearing = bearing,
                vehicleType = vehicle_type
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearByRidersQuery.NearByRider) {
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("bearing")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bearing)
        // The written key is vehicle_type rather than the property name, so the output parses
        // again through RESPONSE_NAMES.
        writer.name("vehicle_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleType)
    }
}
