/*
 * Describes the locateRider GraphQL subscription for the Apollo Kotlin runtime, which takes no
 * variables. The runtime subscribes with the text from document() or the fixed id(). Each pushed
 * event is read through adapter() into Data holding a nullable LocateRider with position, bearing,
 * vehicle description and partner id. Because there is no input, equals and hashCode treat any two
 * instances as the same operation.
 */
package app.graphql

import app.graphql.adapters.LocateRiderAdapter
import app.graphql2.LocateRiderQuery
import app.graphql.types.SubscriptionType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LocateRiderSubscription : Subscription<LocateRiderSubscription.Data> {


    data class Data(val locateRider: LocateRider?) : Subscription.Data


    data class LocateRider(
        val latitude: String?,
        val longitude: String?,
        val vehicleDescription: String?,
        val bearing: String?,
        val partnerId: Int?
    )

    override fun adapter(): Adapter<Data> {
        return LocateRiderAdapter.obj()
    }

    // Stateless: all instances are equal
    override fun equals(other: Any?): Boolean {
        // Comparing exact classes rather than using an is-check means an instance of a subclass
        // never equals an instance of this class.
        return other != null && this::class == other::class
    }

    /**
     * Returns the class's own hash, so every instance, all being equal, shares one hash code as
     * the equals contract requires.
     */
    override fun hashCode(): Int {
        return LocateRiderSubscription::class.hashCode()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", SubscriptionType.type)
            .selections(LocateRiderQuery.locateRider)
            .build()
    }

    override fun document(): String {
        return "subscription locateRider { locateRider { latitude longitude vehicle_description bearing partner_id } }"
    }

    override fun id(): String {
        return "80657349809c23603eda75e8265b36bfe9c5235c92879caaf3e9296dc7d3a772"
    }

    override fun name(): String {
        return "locateRider"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables
    }
}
