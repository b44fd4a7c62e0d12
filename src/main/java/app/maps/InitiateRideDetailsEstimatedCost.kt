/*
 * Holds a vehicle type and its cost JSON text, which the secondary constructor copies from a
 * mutation EstimatedCost.
 */
package app.maps

import app.graphql.InitiateInitialBookingMutation.EstimatedCost
import app.graphql.InitiateInitialBookingMutation.VehicleType

data class InitiateRideDetailsEstimatedCost(
    val vehicle_type: VehicleType?,
    val cost: String?
) {
    constructor(estimatedCost: EstimatedCost) : this(estimatedCost.vehicleType, estimatedCost.cost)
}
