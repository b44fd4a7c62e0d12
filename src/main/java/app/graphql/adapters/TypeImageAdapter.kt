/*
 * Converts the vehicle type object of the initial booking mutation between JSON and VehicleType,
 * holding a type and an image both as nullable strings.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation.VehicleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeImageAdapter : Adapter<VehicleType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleType {
        var type: String? = null
        var image: String? = null

        while(true) {
            // 0 is "type" and 1 is "image"; any other result ends the object, so {"image": "x"}
            // yields a VehicleType with type null and image "x".
            when (reader.selectName(FIELD_NAMES)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleType(
                    type = type,
                    image = image
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleType) {
        // Both keys are written in the same order as FIELD_NAMES, null values included.
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    }

    val FIELD_NAMES = listOf("type", "image")
}
