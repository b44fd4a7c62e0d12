/*
 * Describes a payment gateway; every field has a default, and a default instance is inactive.
 */
package app.booking.model

data class PaymentGatewaysModel(
	val name: String? = null,
	val image : String ? = null,
	val url: MutableList<String>? = null,
	val active : Boolean = false
)
