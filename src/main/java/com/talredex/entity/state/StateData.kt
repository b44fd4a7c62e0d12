/*
 * Holds one immutable bundle of app-wide settings as read-only constructor properties: timers and
 * counters as Ints, version strings, link and notification lists, payment, office and seat maps,
 * and nested option types.
 */
package com.talredex.entity.state

/**
 * As a data class it gets equals, hashCode, toString and copy from every listed property, so two
 * instances are equal only when all nested lists and maps are equal too.
 */
data class StateData(
    val accept_timer: Int,
    val android: Android,
    val booking_ttl: Int,
    val cancel_id_on_pending: Int,
    val cancellation: Cancellation,
    val cashout_options: List<CashoutOption>,
    val cities_version: String,
    val client_links: List<ClientLink>,
    val client_notifications: List<ClientNotification>,
    val client_update_location: Int,
    val cororateUseId: Int,
    val history_year: String,
    val ios: Ios,
    val near_by_counter: Int,
    val night_time: String,
    val office: List<HashMap<String, List<String>>>,
    val payment_gateways: List<PaymentGateway>,
    val partner_links: PartnerLinks,
    val partner_notifications: List<PartnerNotification>,
    val partner_update_location: Int,
    val payment_methods: Map<String, String>,
    val prefered_gender_female: List<String>,
    val prefered_gender_male: List<String>,
    val prefered_gender_other: List<String>,
    val rating: List<Rating>,
    val round: Int,
    val services: List<Service>,
    val numberOfSeats: Map<String, Int>,
    val topview: List<List<String>>,
    val vehicle_options: VehicleOptions,
    val version: String
)
