/*
 * One ride option: an optional distance plus its vehicle type and cost.
 */
package app.maps

data class InitiateRideDetails(
    val estimatedDistance: Double?,
    val estimatedCost: InitiateRideDetailsEstimatedCost
)
