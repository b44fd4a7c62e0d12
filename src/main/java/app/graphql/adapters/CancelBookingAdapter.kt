/*
 * Reads and writes the data of the cancel-booking mutation, whose only field "cancelBooking" holds
 * an object parsed by MessageAdapter. fromJson stores the nested result when selectName reports
 * index 0 and stops on anything else. toJson writes the same single key. Because the nested
 * adapter is wrapped in nullable(), a JSON null and an absent key both give a null cancelBooking.
 */
package app.graphql.adapters

import app.graphql.CancelBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CancelBookingAdapter : Adapter<CancelBookingMutation.CancelBookingData> {
    val responseNames: List<String> = listOf("cancelBooking")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CancelBookingMutation.CancelBookingData {
        var _cancelBooking: CancelBookingMutation.CancelBookingResult? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj() opens and closes the nested object around MessageAdapter.
                0 -> _cancelBooking =
                    MessageAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        return CancelBookingMutation.CancelBookingData(_cancelBooking)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelBookingMutation.CancelBookingData
    ) {
        writer.name("cancelBooking")
        MessageAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.cancelBooking
        )
    }
}
