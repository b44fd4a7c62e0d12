/*
 * Converts the result of CancelBookingMutation, an id and a message, between JSON and its Kotlin
 * class. Unlike the nullable adapters beside it, it reads both fields with the non-null
 * StringAdapter and treats them as required.
 */
package app.graphql.adapters

import app.graphql.CancelBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter : Adapter<CancelBookingMutation.CancelBookingResult> {
    val FIELD_NAMES: List<String> = listOf("id", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CancelBookingMutation.CancelBookingResult {
        var id: String? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key is absent, its local stays null and !! throws a NullPointerException, so a
        // partial object fails the parse instead of yielding empty fields. The JSON key "id" fills
        // the bookingId property.
        return CancelBookingMutation.CancelBookingResult(
            bookingId = id!!,
            message = message!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelBookingMutation.CancelBookingResult
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.bookingId)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
