/*
 * One payment method per business; zero amounts mean no price or balance.
 */
package payment

data class PaymentOptionData @JvmOverloads constructor(
    val paymentMethodId: Int,
    var title: String,
    var totalBalance: Double,
    var amountToPay: Double =0.0,
    var oldAmountToPay: Double = 0.0,
    val businessId: Int,
)
