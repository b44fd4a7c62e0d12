/*
 * One toggle row: display texts, topic code, and the switch's initial state.
 */
package app.notification.settings

data class NotificationSettingsData(
    val title: String,
    val description: String,
    val code: String,
    val contains: Boolean
)
