/*
 * Bundles booking-creation inputs with an optional promo and selected payment option for one
 * request.
 */
package app.booking.model

import privavan.PrivaVanData
import payment.PaymentOptionData

data class CreateBookingRequestModel(
	val createBookingInputModel: CreateBookingInputModel,
	val promo : PrivaVanData?,
	val selectedPaymentMethod : PaymentOptionData?
)
