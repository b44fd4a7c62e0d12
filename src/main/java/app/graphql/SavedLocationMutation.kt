/*
 * Defines a GraphQL mutation that sends optional work and home locations as LocationInput values
 * and reads back one nullable Boolean. Serializing the variables is handed to
 * BookingInputAdapter.writeSavedPlaces, which receives the whole operation.
 * ClientSavedLocationAdapter decodes the response into SavedLocationData.
 */
package app.graphql

import app.graphql.adapters.BookingInputAdapter
import app.graphql.adapters.ClientSavedLocationAdapter
import app.graphql.types.LocationInput
import app.graphql.types.MutationType
import app.graphql2.SavedLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both default to Absent. Absent and Present(null) are different Optional values, so they make
 * instances unequal and can change hashCode.
 */
class SavedLocationMutation(
   val work: Optional<LocationInput?> = Optional.Absent,
    val home: Optional<LocationInput?> = Optional.Absent,
) : Mutation<SavedLocationMutation.SavedLocationData> {
    override fun adapter(): Adapter<SavedLocationData> = ClientSavedLocationAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", MutationType.type
    ).selections(SavedLocationQuery.clientSavedLocation).build()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this operation rather than the individual fields, so the helper reads work and
        // home from it.
        BookingInputAdapter.writeSavedPlaces(
            writer,customScalarAdapters,this
        )
    }
    
    override fun toString(): String = "ClientSavedLocationMutation(work=$work, home=$home)"
    override fun document(): String = "mutation ClientSavedLocation(\$work: LocationInput, \$home: LocationInput) { clientSavedLocation(work: \$work, home: \$home) }"
    /**
     * Compares work and home pairwise. hashCode combines the same two fields with the multiplier
     * 31, so equal mutations hash alike.
     */
    override fun equals(other: Any?) = other is SavedLocationMutation && work == other.work && home == other.home
    override fun hashCode(): Int = work.hashCode() * 31 + home.hashCode()
    override fun id(): String = "bd2f8b7fc6518697ab4cd79de8e6191d8c2aa40593e2851a4ad2156451e3b5f7"
    override fun name(): String = "ClientSavedLocation"
    
    data class SavedLocationData(val clientSavedLocation: Boolean?) : Mutation.Data {
        override fun toString(): String = "Data(clientSavedLocation=$clientSavedLocation)"
    }
}
