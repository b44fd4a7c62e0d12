/*
 * Booking-creation inputs; payment method, ref and vehicle type are non-null, the rest optional.
 */
package app.booking.model

data class CreateBookingInputModel(
	val note: String?,
	val payment_method_id : Int,
	val ref : String,
	val tip : Double?,
	val useBusinessAccount : Int?,
	val vehicle_type : String,
	val promo_id: String?
)
