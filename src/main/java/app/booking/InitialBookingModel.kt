/*
 * Holds a booking estimate's pick-up and drop as six nullable strings, and reports whether any of
 * them is null or empty.
 */
package app.booking

/**
 * The pick-up and drop chosen for a booking estimate (what InitiateInitialBooking sends).
 */
data class InitialBookingModel(
    @JvmField val pickupName: String?,
    @JvmField val pickupLatitude: String?,
    @JvmField val pickupLongitude: String?,
    @JvmField val dropName: String?,
    @JvmField val dropLatitude: String?,
    @JvmField val dropLongitude: String?
) {

    /**
     * True as soon as one field is null or has no characters. Text of only spaces, such as " ",
     * counts as filled, since isNullOrEmpty does not trim.
     */
    fun hasBlankField(): Boolean {
        if (pickupName.isNullOrEmpty()) {
            return true
        }
        if (pickupLatitude.isNullOrEmpty()) {
            return true
        }
        if (pickupLongitude.isNullOrEmpty()) {
            return true
        }
        if (dropName.isNullOrEmpty()) {
            return true
        }
        if (dropLatitude.isNullOrEmpty()) {
            return true
        }
        if (dropLongitude.isNullOrEmpty()) {
            return true
        }
        // Reached only when all six fields hold at least one character.
        return false
    }
}
