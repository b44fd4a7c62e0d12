/*
 * Converts the data of the client booking state query between JSON and its Data object, with the
 * single booking field handed to BookingAdapter wrapped as a nullable object.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery.BookingState
import app.graphql.GetClientBookingStateQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClientBookingStateAdapter : Adapter<Data> {
    /**
     * Reads names until selectName gives anything but 0, then returns what was collected; if the
     * field never appears, clientBookingState stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var clientBookingState: BookingState? = null

        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> clientBookingState = BookingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return Data(
                    clientBookingState = clientBookingState
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Writes into an object the caller has already opened; no beginObject or endObject is
        // issued here.
        writer.name("getClientBookingState")
        BookingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.clientBookingState)
    }

    val FIELD_NAMES = listOf("getClientBookingState")
}
