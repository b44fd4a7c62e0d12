/*
 * Defines the selection tree for one page of notifications. getNotifications takes a page
 * variable, returns paging counters and nests a list of notification entries. notificationFields
 * is declared first because pageFields refers to it, and pageFields in turn feeds
 * notificationsQuery.
 */
package app.graphql2

import app.graphql.types.IntType
import app.graphql.types.NotificationType
import app.graphql.types.NotificationsType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object NotificationSelections {

    /**
     * All seven fields of each entry, including sentAt, are read as strings.
     */
    val notificationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "title", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "body", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "image", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "url", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "type", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "sentAt", type = StringType.type)
            .build()
    )

    /**
     * Four Int counters describe the page. notifications is a list type, so notificationFields
     * applies to each element.
     */
    val pageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "currentPage", type = IntType.type)
            .build(),
        CompiledField.Builder(name = "total", type = IntType.type)
            .build(),
        CompiledField.Builder(name = "pages", type = IntType.type)
            .build(),
        CompiledField.Builder(name = "displaying", type = IntType.type)
            .build(),
        CompiledField.Builder(name = "notifications", type = NotificationType.type.list())
            .selections(notificationFields)
            .build()
    )

    /**
     * The page argument comes from the operation variable page, which the caller must provide.
     */
    val notificationsQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getNotifications", type = NotificationsType.type)
            .arguments(listOf(
            CompiledArgument.Builder(name = "page", value = CompiledVariable("page"))
                .build()
        ))
            .selections(pageFields)
            .build()
    )
}
