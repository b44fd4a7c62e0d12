/*
 * Converts one notification between JSON and the Notification object, with all seven fields read
 * and written as nullable strings. fromJson accepts the keys in any order and leaves absent ones
 * null, while toJson always writes every key in the fixed order of FIELD_NAMES. Both methods work
 * inside an object opened by the caller.
 */
package app.graphql.adapters

import app.graphql.GetNotificationsQuery.Notification
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationAdapter : Adapter<Notification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Notification {
        var id: String? = null
        var title: String? = null
        var body: String? = null
        var image: String? = null
        var url: String? = null
        var type: String? = null
        var sentAt: String? = null

        while(true) {
            // Each branch number is the position of its key in FIELD_NAMES, so the list and these
            // branches must change together; for example, "type" sits at index 5 and lands in
            // type.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sentAt is kept as the raw string received; no date parsing happens here.
                6 -> sentAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Notification(
                    id = id,
                    title = title,
                    body = body,
                    image = image,
                    url = url,
                    type = type,
                    sentAt = sentAt
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Notification) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("sentAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sentAt)
    }

    /**
     * Lookup list for selectName; its order fixes the branch indices in fromJson, not the order
     * keys must appear in the input.
     */
    val FIELD_NAMES = listOf("id", "title", "body", "image", "url", "type", "sentAt")
}
