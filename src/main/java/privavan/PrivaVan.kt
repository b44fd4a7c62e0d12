package privavan

import java.io.Serializable

/**
 * Serializable so PrivaVanFragment can read it from its arguments Bundle with getSerializable.
 */
data class PrivaVan(
    val Bike:List<PrivaVanData>,
    val Cab :List<PrivaVanData>
) : Serializable {

}
