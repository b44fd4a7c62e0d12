package app.notification

/**
 * Posted on EventBus by the push service for each data message: its type and the model parsed from
 * its payload (null when it carries none).
 */
data class NotificationEvent(val type: String?, val model: Any?)
