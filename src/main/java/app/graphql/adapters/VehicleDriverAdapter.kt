/*
 * Maps the driver and vehicle details of the booking-state query, eight nullable strings, to
 * GetClientBookingStateQuery.Partner and back. fromJson matches each name from selectName to its
 * position in responseNames, stores the value in the matching local, and builds the Partner once
 * the loop leaves the when. toJson writes the eight keys in that same order. Bearing and both
 * coordinates are kept as text, and this adapter does no number conversion on them.
 */
package app.graphql.adapters

import app.graphql.GetClientBookingStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VehicleDriverAdapter : Adapter<GetClientBookingStateQuery.Partner> {
    /**
     * Positions 0 to 7 here are the when branch numbers; "vehicle_description" at 7 is the only
     * snake_case key, and on write it is filled from the property vehicleDescription.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("name", "gender", "bearing", "phone", "photo", "latitude", "longitude", "vehicle_description")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClientBookingStateQuery.Partner {
        // Each local starts null, so a driver object without, for example, bearing or photo still
        // yields a Partner with those fields null.
        var _name: String? = null
        var _gender: String? = null
        var _bearing: String? = null
        var _phone: String? = null
        var _photo: String? = null
        var _latitude: String? = null
        var _longitude: String? = null
        var _vehicle_description: String? = null
        // For {"name":"A","latitude":"1.5","bearing":"90"}, selectName gives 0, then 5, then 2, so
        // _name, _latitude and _bearing get their strings and the other five stay null; any other
        // result falls to else and breaks the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _gender = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _bearing = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _latitude =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _longitude =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _vehicle_description =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All eight arguments are String? and passed by position, so two swapped arguments still
        // compile; keep them in responseNames order.
        return GetClientBookingStateQuery.Partner(
            _name,
            _gender,
            _bearing,
            _phone,
            _photo,
            _latitude,
            _longitude,
            _vehicle_description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClientBookingStateQuery.Partner
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("gender")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gender)
        writer.name("bearing")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bearing)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("photo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("vehicle_description")
        // The JSON key keeps its underscore while the Kotlin property is vehicleDescription;
        // changing the key here without changing responseNames means fromJson no longer picks the
        // value up.
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.vehicleDescription
        )
    }
}
