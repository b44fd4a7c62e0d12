package app.booking.model

import privavan.PromoData
import payment.PaymentOption

/**
 * Pairs the input with the chosen promo and payment option; either may be null.
 */
data class CreateBookingRequestModel(
	val createBookingInputModel: CreateBookingInputModel,
	val promo : PromoData?,
	val selectedPaymentMethod : PaymentOption?
)
