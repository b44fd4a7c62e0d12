/*
 * Maps an estimated-cost entry of the initial-booking mutation between JSON and EstimatedCost. It
 * holds a nested vehicle type object, read by TypeImageAdapter, and a cost kept as a nullable
 * string rather than a number.
 */
package app.graphql.adapters

import app.graphql.InitiateInitialBookingMutation.EstimatedCost
import app.graphql.InitiateInitialBookingMutation.VehicleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VehicleCostAdapter : Adapter<EstimatedCost> {
  val fieldNames = listOf("vehicle_type", "cost")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EstimatedCost {
    // The local keeps the JSON key's spelling, but the result stores it in vehicleType, and toJson
    // writes it back under "vehicle_type".
    var vehicle_type : VehicleType? = null
    var cost : String? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        // obj().nullable() reads the nested object's braces around TypeImageAdapter and turns a
        // JSON null into a null vehicle type.
        0 -> vehicle_type = TypeImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> cost = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return EstimatedCost(
        vehicleType = vehicle_type,
        cost = cost,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EstimatedCost) {
    writer.name("vehicle_type")
    TypeImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.vehicleType)
    writer.name("cost")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cost)
  }
}
