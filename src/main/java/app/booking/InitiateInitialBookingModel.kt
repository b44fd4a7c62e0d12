package app.booking

data class InitiateInitialBookingModel(
    val pickup_name: String?,
    val pickup_latitude: String?,
    val pickup_longitude: String?,
    val drop_name: String?,
    val drop_latitude: String?,
    val drop_longitude: String?
) {

    /**
     * True if any of the six fields is null or empty; a whitespace-only value counts as filled.
     */
    fun hasBlankField(): Boolean {
        if (pickup_name.isNullOrEmpty()) {
            return true
        }
        if (pickup_latitude.isNullOrEmpty()) {
            return true
        }
        if (pickup_longitude.isNullOrEmpty()) {
            return true
        }
        if (drop_name.isNullOrEmpty()) {
            return true
        }
        if (drop_latitude.isNullOrEmpty()) {
            return true
        }
        if (drop_longitude.isNullOrEmpty()) {
            return true
        }
        return false
    }
}
