package app.notification

/**
 * A push message handed from the messaging service to the open screens over EventBus: its type
 * (FIND_ME_RIDER, NO_RIDER, BOOKING_DECLINED, GET_MY_BOOKING_STATUS, balance_notification,
 * promo_notification) and the model read from its payload, if any.
 */
data class NotificationEvent(val type: String?, val model: Any?)
