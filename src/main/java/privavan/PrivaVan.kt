package privavan

import java.io.Serializable

/**
 * Serializable so PrivaVanFragment can read it from its arguments Bundle with getSerializable.
 */
data class PrivaVan(
    val Bike:List<PrivaVanData>,
    val Cab :List<PrivaVanData>
) : Serializable {
    /** The promos for one vehicle type: "Bike" or "Cab", none for any other. */
    fun promosFor(type: String?): List<PrivaVanData>? = when (type) {
        "Bike" -> Bike
        "Cab" -> Cab
        else -> null
    }
}
