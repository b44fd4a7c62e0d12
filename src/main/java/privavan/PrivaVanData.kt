/*
 * One promo offer: cost holds JSON text that PromoAdapter parses, and vehicleType picks which
 * estimate it is compared with.
 */
package privavan

import java.io.Serializable

data class PrivaVanData(
    val id: String,
    val description: String,
    val code: String,
    val rate: String,
    val autoApply: Boolean,
    val type: String,
    val upto: String,
    val cost: String,
    val business_ids: List<Int>,
    var vehicleType : String?

) : Serializable
