/*
 * Describes the paged notifications query. The optional page argument is written as a variable,
 * and the response is read into NotificationsData, which nests a NotificationPage of page counters
 * and a list of Notification records. The runtime takes the text, name and id from the companion
 * constants, the parser from adapter() and the selection tree from rootField(). Being a data
 * class, two queries with the same page are equal.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.NotificationsQueryAdapter
import app.graphql.types.QueryType
import app.graphql2.NotificationSelections

/**
 * page defaults to Optional.Absent, which leaves the variable out of the request entirely;
 * Optional.Present(null) instead sends an explicit null.
 */
data class GetNotificationsQuery(val page: Optional<Int?> = Optional.Absent) :
    Query<GetNotificationsQuery.NotificationsData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<NotificationsData> = NotificationsQueryAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = NotificationSelections.notificationsQuery
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only a present page is written: for example, Present(2) yields "page": 2, while Absent
        // writes no name at all.
        if (page is Optional.Present) {
            writer.name("page")

            // The nullable adapter matches the nullable Int declared in the document.
            NullableIntAdapter.optional().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = page)
        }
    }

    data class NotificationsData(@JvmField val getNotifications: NotificationPage?) : Query.Data

    data class NotificationPage(
        @JvmField
        val currentPage: Int?,
        val total: Int?,
        @JvmField
        val pages: Int?,
        val displaying: Int?,
        @JvmField
        val notifications: List<Notification?>?
    )

    data class Notification(
        val id: String?,
        val title: String?,
        val body: String?,
        val image: String?,
        val url: String?,
        val type: String?,
        val sentAt: String?
    )

    companion object {
        const val OPERATION_ID = "a0e7eb2dda6df37e4252575f19d6864073614aeb2c937bdf6538b09bed7894ee"

        const val OPERATION_NAME: String = "GetNotifications"

        /**
         * ${'$'} inserts a literal dollar sign, so the sent text declares $page rather than
         * starting a Kotlin string template.
         */
        val OPERATION_DOCUMENT: String =
                "query GetNotifications(${'$'}page: Int) { getNotifications(page: ${'$'}page) { currentPage total pages displaying notifications { id title body image url type sentAt } } }"
    }
}
