/*
 * Maps a booking-history entry's locations between JSON and Locations, which holds a pickup object
 * and a drop object. The pickup goes to LocationAdapter4 and the drop to BookingLocationAdapter,
 * each wrapped so the nested object's braces are handled and a JSON null gives a null field.
 */
package app.graphql.adapters

import app.graphql.GetMyBookingHistoryQuery.Drop
import app.graphql.GetMyBookingHistoryQuery.Locations
import app.graphql.GetMyBookingHistoryQuery.Pickup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PickupDropAdapter : Adapter<Locations> {
  val fieldNames = listOf("pickup", "drop")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Locations {
    var pickup : Pickup? = null
    var drop : Drop? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        // obj() must stay here, because LocationAdapter4 reads only the fields and expects the
        // reader to already be inside the object.
        0 -> pickup = LocationAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> drop = BookingLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Locations(
        pickup = pickup,
        drop = drop,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Locations) {
    writer.name("pickup")
    LocationAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.pickup)
    writer.name("drop")
    BookingLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.drop)
  }
}
