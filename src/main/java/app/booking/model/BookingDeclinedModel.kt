/*
 * Holds a booking-declined notification's flags, defaulting to not declined with reason zero.
 */
package app.booking.model

data class BookingDeclinedModel(
	val notificationType : String? = null,
	val bookingDeclined : Boolean = false,
	val reason_id : Int = 0
)
