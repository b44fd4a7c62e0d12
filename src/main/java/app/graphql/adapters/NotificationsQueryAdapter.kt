/*
 * Reads and writes the data root of the GetNotifications query, whose only field getNotifications
 * holds a NotificationPage. NotificationPageAdapter parses the page itself, wrapped with obj() and
 * nullable(). This adapter handles only the outer key.
 */
package app.graphql.adapters

import app.graphql.GetNotificationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// ---------- GetNotifications ----------
object NotificationsQueryAdapter : Adapter<GetNotificationsQuery.NotificationsData> {

    val RESPONSE_NAMES: List<String> = listOf("getNotifications")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNotificationsQuery.NotificationsData {
        var getNotifications: GetNotificationsQuery.NotificationPage? = null

        // Any selectName result other than 0 ends the loop, and the object is built from what has
        // been read. A missing or null getNotifications key leaves the field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getNotifications = NotificationPageAdapter
                    .obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNotificationsQuery.NotificationsData(
            getNotifications = getNotifications
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNotificationsQuery.NotificationsData
    ) {
        writer.name("getNotifications")
        // obj() puts the page in its own braces here, because NotificationPageAdapter.toJson
        // writes only the inner keys.
        NotificationPageAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.getNotifications)
    }
}
