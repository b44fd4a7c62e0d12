/*
 * Groups color options with vehicle type names; StateData holds one instance.
 */
package com.talredex.entity.state

data class VehicleOptions(
    val color_options: List<ColorOption>,
    val vehicle_type: List<String>
)
