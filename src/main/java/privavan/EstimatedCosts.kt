/*
 * Holds a PromoCost and optional cost JSON text, Serializable so it can travel in a Bundle.
 */
package privavan

import java.io.Serializable

data class EstimatedCosts(
    val vehicle_type : PromoCost,
    val cost : String?
) : Serializable
