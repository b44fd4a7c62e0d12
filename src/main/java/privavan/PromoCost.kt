package privavan

import java.io.Serializable

/** The amount (the estimate's cost JSON) and currency carried with an estimate to the promo screen. */
data class PromoCost(val amount: String?, val currency: String?) : Serializable
