/*
 * Describes the InitiateInitialBooking GraphQL mutation for the Apollo Kotlin runtime.
 * serializeVariables writes the optional input as request variables, and the request carries the
 * text from document() or the fixed id(). adapter() turns the reply into InitialBookingData with
 * its nested locations, estimated costs and vehicle types. rootField() supplies the selection tree
 * for the response, and every response field is nullable down to the leaves.
 */
package app.graphql

import app.graphql.adapters.InitiateInitialBookingAdapter
import app.graphql2.InitiateBookingQuery
import app.graphql.types.InitiateInitialBookingInput
import app.graphql.types.MutationType
import app.input.adapters.PickupInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Equal inputs make equal mutations, since this is a data class; the Optional.Absent default means
 * the input variable is omitted unless the caller wraps a value in Optional.Present.
 */
data class InitiateInitialBookingMutation(
    val input: Optional<InitiateInitialBookingInput?> = Optional.Absent
) : Mutation<InitiateInitialBookingMutation.InitialBookingData> {


    data class InitialBookingData(val initiateInitialBooking: InitialBooking?) : Mutation.Data


    /**
     * estimated_costs is nullable both as a list and per entry, so a caller must handle a null
     * list and null items within a present list separately.
     */
    data class InitialBooking(
        val ref: String?,
        val locations: Locations?,
        val estimated_costs: List<EstimatedCost?>?,
        val hasPromo: Boolean?,
        val hasBusinessAccount: Boolean?,
        val estimated_time: Double?,
        val estimated_distance: Double?,
        val route: String?,
        val promos: String?
    )


    data class Locations(val pickup: Pickup?, val drop: Drop?)


    data class Pickup(val name: String?, val latitude: String?, val longitude: String?)


    data class Drop(val name: String?, val latitude: String?, val longitude: String?)


    data class EstimatedCost(val vehicleType: VehicleType?, val cost: String?)


    data class VehicleType(val type: String?, val image: String?)

    override fun adapter(): Adapter<InitialBookingData> {
        return InitiateInitialBookingAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type)
            .selections(InitiateBookingQuery.initiateInitialBooking)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Absent writes nothing, so the server sees the argument as unset; Present(null) is
        // written as an explicit null through the nullable adapter.
        if (input is Optional.Present) {
            writer.name("input")
            PickupInputAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, input)
        }
    }

    override fun document(): String {
        return "mutation InitiateInitialBooking(\$input: InitiateInitialBookingInput) { initiateInitialBooking(input: \$input) { ref locations { pickup { name latitude longitude } drop { name latitude longitude } } estimated_costs { vehicle_type { type image } cost } hasPromo hasBusinessAccount estimated_time estimated_distance route promos } }"
    }

    override fun id(): String {
        return "b0cec13a98255d9e57f50966c9c02780d4ec11ae81f66574cc93e6216e5003ba"
    }

    override fun name(): String {
        return "InitiateInitialBooking"
    }
}
