/*
 * Maps the booking-state object of GetClientBookingStateQuery between JSON and its Kotlin class
 * across twenty-one fields. fromJson collects each recognised value into a local var and builds
 * the result once the names run out. toJson writes every field in list order, nulls included.
 * Nested objects go through other adapters: the partner through VehicleDriverAdapter and the
 * locations pair through RouteAdapter, each wrapped with obj() and nullable(). The caller opens
 * and closes the surrounding object in both directions.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookingAdapter : Adapter<GetClientBookingStateQuery.BookingState> {

    /**
     * Each name's position is the index that fromJson's when branches test, so "partner" is 0 and
     * "partnerRating" is 20. Inserting or reordering a name shifts every later index, and the
     * branches must be changed to match. Keys mix snake_case ("total_amount") and camelCase
     * ("discountedAmount") and must match the JSON exactly.
     */
    val FIELD_NAMES: List<String> = listOf(
        "partner",
        "city",
        "total_amount",
        "booking_id",
        "payment_method_id",
        "status",
        "discountedAmount",
        "locations",
        "route",
        "vehicle_type",
        "ride_code",
        "note",
        "tip",
        "estimated_distance",
        "estimated_time",
        "distanceAway",
        "vehicle_image",
        "hasPromo",
        "promo",
        "hasRating",
        "partnerRating"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClientBookingStateQuery.BookingState {
        // Every field starts null, so a key absent from the JSON yields null in the result rather
        // than an error.
        var partner: GetClientBookingStateQuery.Partner? = null
        var city: String? = null
        var totalAmount: Double? = null
        var bookingId: String? = null
        var paymentMethodId: Int? = null
        var status: String? = null
        var discountedAmount: Double? = null
        var locations: GetClientBookingStateQuery.Locations? = null
        var route: String? = null
        var vehicleType: String? = null
        var rideCode: String? = null
        var note: String? = null
        var tip: Double? = null
        var estimatedDistance: Double? = null
        var estimatedTime: Double? = null
        var distanceAway: Double? = null
        var vehicleImage: String? = null
        var hasPromo: Boolean? = null
        var promo: String? = null
        var hasRating: Boolean? = null
        var partnerRating: Double? = null
        // selectName returns the index of the next known name; for example, the key "booking_id"
        // gives 3 and lands in bookingId. If a key appears twice, the later value overwrites the
        // earlier one. Any other result, including the end of the object, breaks out of the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() makes VehicleDriverAdapter open and close the nested object itself, and
                // nullable() lets a JSON null partner come through as null instead of being read
                // as an object.
                0 -> partner = VehicleDriverAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> bookingId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> paymentMethodId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> discountedAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The locations object is delegated to RouteAdapter, which in turn reads the
                // pickup and drop entries.
                7 -> locations = RouteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> route = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> vehicleType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> rideCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> tip = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                13 -> estimatedDistance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                14 -> estimatedTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                15 -> distanceAway = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                16 -> vehicleImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                17 -> hasPromo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                18 -> promo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> hasRating = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> partnerRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Property names are camelCase forms of the JSON keys, for example total_amount becomes
        // totalAmount, so these named arguments carry the mapping.
        return GetClientBookingStateQuery.BookingState(
            partner = partner,
            city = city,
            totalAmount = totalAmount,
            bookingId = bookingId,
            paymentMethodId = paymentMethodId,
            status = status,
            discountedAmount = discountedAmount,
            locations = locations,
            route = route,
            vehicleType = vehicleType,
            rideCode = rideCode,
            note = note,
            tip = tip,
            estimatedDistance = estimatedDistance,
            estimatedTime = estimatedTime,
            distanceAway = distanceAway,
            vehicleImage = vehicleImage,
            hasPromo = hasPromo,
            promo = promo,
            hasRating = hasRating,
            partnerRating = partnerRating
        )
    }

    /**
     * Writes the keys in the same order as FIELD_NAMES and writes every key each time, so a null
     * field becomes an explicit JSON null instead of being left out. The output can be read back
     * by fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClientBookingStateQuery.BookingState
    ) {
        // Each writer.name call has to be followed by exactly one value write, which is why every
        // name is paired with its adapter call.
        writer.name("partner")
        VehicleDriverAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("total_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalAmount)
        writer.name("booking_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bookingId)
        writer.name("payment_method_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("discountedAmount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discountedAmount)
        writer.name("locations")
        // This uses the same obj().nullable() wrapper around RouteAdapter as fromJson, so a null
        // locations is written as JSON null.
        RouteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.locations)
        writer.name("route")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.route)
        writer.name("vehicle_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleType)
        writer.name("ride_code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rideCode)
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("tip")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tip)
        writer.name("estimated_distance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.estimatedDistance)
        writer.name("estimated_time")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.estimatedTime)
        writer.name("distanceAway")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.distanceAway)
        writer.name("vehicle_image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleImage)
        writer.name("hasPromo")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPromo)
        writer.name("promo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.promo)
        writer.name("hasRating")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRating)
        writer.name("partnerRating")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.partnerRating)
    }

}
