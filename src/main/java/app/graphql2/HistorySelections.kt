/*
 * Builds the nested selection tree that fetches one booking's history record by id. Lists nest
 * bottom-up: the name and coordinate lists feed the pickup and drop fields, these feed locations,
 * and locations sits inside the history fields under getSingleHistory. Each list must be declared
 * above any list that refers to it. Object properties initialise in declaration order, so an
 * earlier reference would read null.
 */
package app.graphql2

import app.graphql.types.LocationType
import app.graphql.types.LocationsType
import app.graphql.types.FloatType
import app.graphql.types.MyBookingType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object HistorySelections {

    /**
     * Name and coordinates of the pickup point. Latitude and longitude use the String type, so
     * they arrive as text, not numbers.
     */
    val pickupDropFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "latitude", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "longitude", type = StringType.type)
            .build()
    )

    /**
     * Holds the same three fields as pickupDropFields, in a separate list used for the drop point.
     */
    val dropFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "latitude", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "longitude", type = StringType.type)
            .build()
    )

    /**
     * Both ends use LocationType. Pickup reads through pickupDropFields and drop through
     * dropFields.
     */
    val locationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "pickup", type = LocationType.locationType)
            .selections(pickupDropFields)
            .build(),
        CompiledField.Builder(name = "drop", type = LocationType.locationType)
            .selections(dropFields)
            .build()
    )

    /**
     * Scalar booking details plus the nested locations object. The two ratings and total_amount
     * are Float, and every other scalar is a String.
     */
    val historyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "date", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "duration", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "partner", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "partnerRating", type = FloatType.type)
            .build(),
        CompiledField.Builder(name = "your_rating", type = FloatType.type)
            .build(),
        CompiledField.Builder(name = "receipt", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "total_amount", type = FloatType.type)
            .build(),
        CompiledField.Builder(name = "booking_id", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "shortId", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "locations", type = LocationsType.type)
            .selections(locationFields)
            .build()
    )

    /**
     * Root field of the query. The id argument is bound to the operation variable id, so the
     * caller must supply that variable.
     */
    val singleHistoryQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getSingleHistory", type = MyBookingType.type)
            .arguments(listOf(
            CompiledArgument.Builder(name = "id", value = CompiledVariable("id"))
                .build()
        ))
            .selections(historyFields)
            .build()
    )
}
