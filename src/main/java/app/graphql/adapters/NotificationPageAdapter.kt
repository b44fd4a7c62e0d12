/*
 * Converts one page of notifications from the GetNotifications query: four paging counters plus
 * the list of notifications on that page. fromJson matches keys by their index in RESPONSE_NAMES,
 * fills nullable locals and then builds NotificationPage. Each notification element is handed to
 * NotificationAdapter. toJson writes the same five keys in list order and relies on the caller to
 * open and close the surrounding object.
 */
package app.graphql.adapters

import app.graphql.GetNotificationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// ---------- NotificationPage ----------
object NotificationPageAdapter : Adapter<GetNotificationsQuery.NotificationPage> {

    /**
     * Index order matters: 0 is currentPage and 4 is notifications, matching the when branches in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "currentPage",
        "total",
        "pages",
        "displaying",
        "notifications"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNotificationsQuery.NotificationPage {
        var currentPage: Int? = null
        var total: Int? = null
        var pages: Int? = null
        var displaying: Int? = null
        var notifications: List<GetNotificationsQuery.Notification?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currentPage =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                1 -> total =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                2 -> pages =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                3 -> displaying =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                // Read the chain from the inside out. obj() opens each element object, the first
                // nullable() allows a null element, list() reads the JSON array, and the last
                // nullable() allows the whole array to be null. So "notifications": [{...}, null]
                // gives a two-element list whose second entry is null, and "notifications": null
                // gives a null list.
                4 -> notifications = NotificationAdapter
                    .obj().nullable()
                    .list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return GetNotificationsQuery.NotificationPage(
            currentPage = currentPage,
            total = total,
            pages = pages,
            displaying = displaying,
            notifications = notifications
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNotificationsQuery.NotificationPage
    ) {
        writer.name("currentPage")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)

        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("pages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)

        writer.name("displaying")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)

        writer.name("notifications")
        NotificationAdapter.obj().nullable()
            .list().nullable()
            .toJson(writer, customScalarAdapters, value.notifications)
    }
}
