/*
 * Maps the locate rider subscription payload to and from JSON, passing its one locateRider field
 * to VehicleAdapter as a nullable object.
 */
package app.graphql.adapters

import app.graphql.LocateRiderSubscription.LocateRider
import app.graphql.LocateRiderSubscription.Data as LocateRiderData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocateRiderAdapter : Adapter<LocateRiderData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocateRiderData {
        var locateRider: LocateRider? = null

        while (true) {
            // Index 0 matches the only entry of FIELD_NAMES; any other result ends the loop and
            // builds the data from what was read, so a missing field yields null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> locateRider = VehicleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return LocateRiderData(
                    locateRider = locateRider
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocateRiderData) {
        // The name and value are written with no surrounding object, so the caller must have begun
        // one.
        writer.name("locateRider")
        VehicleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.locateRider)
    }

    val FIELD_NAMES = listOf("locateRider")
}
