/*
 * Serializes the booking-creation input and the variables of three operations into JSON through
 * Apollo adapters. None of the methods calls beginObject or endObject, so each one writes
 * name/value pairs into an object the caller has already opened. Fields wrapped in Optional are
 * written only when Present: Absent leaves the key out, while Present(null) sends an explicit
 * null. Non-Optional fields are written on every call, and reading the input type back from JSON
 * is refused.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixQuery
import app.graphql.NearByRidersQuery
import app.graphql.SavedLocationMutation
import app.graphql.types.CreateBookingInput
import app.input.adapters.LocationInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object BookingInputAdapter : Adapter<CreateBookingInput> {

    /**
     * CreateBookingInput is only sent, never parsed, so this calls error(), which throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBookingInput {
        error("Input type used in output position")
    }

    /**
     * Keys go out in a fixed order: note, payment_method_id, ref, tip, useBusinessAccount,
     * vehicle_type, promo_id. payment_method_id, ref and vehicle_type are always written, and the
     * other four only when Present. For example, tip = Optional.Present(null) emits "tip": null,
     * whereas Optional.Absent emits no tip key at all.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBookingInput) {
        if (value.note is Optional.Present) {
            writer.name("note")
            // The optional() wrapper unwraps the Present value before the nullable string adapter
            // writes it.
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.note)
        }
        writer.name("payment_method_id")
        IntAdapter.toJson(writer, customScalarAdapters, value.payment_method_id)

        writer.name("ref")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ref)

        if (value.tip is Optional.Present) {
            writer.name("tip")
            Adapters.NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.tip)
        }

        if (value.useBusinessAccount is Optional.Present) {
            writer.name("useBusinessAccount")
            // useBusinessAccount is sent as a nullable integer, not as a boolean.
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.useBusinessAccount)
        }

        writer.name("vehicle_type")
        StringAdapter.toJson(writer, customScalarAdapters, value.vehicle_type)

        if (value.promo_id is Optional.Present) {
            writer.name("promo_id")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.promo_id)
        }
    }

    // Variable writers: only variables that are present get written.
    @JvmStatic
    fun writeCityQuery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetValnoNixQuery) {
        // cities goes out as a single nullable string, and page and limit as nullable integers;
        // with all three Absent, nothing is written.
        if (value.cities is Optional.Present) {
            writer.name("cities")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.cities)
        }
        if (value.page is Optional.Present) {
            writer.name("page")
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
        }
    }

    @JvmStatic
    fun writeSavedPlaces(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedLocationMutation) {
        // Each saved place is a nested object written by LocationInputAdapter: obj() adds the
        // object braces, and nullable() lets Present(null) be sent as null.
        if (value.work is Optional.Present) {
            writer.name("work")
            LocationInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.work)
        }
        if (value.home is Optional.Present) {
            writer.name("home")
            LocationInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.home)
        }
    }

    @JvmStatic
    fun writeGeoFilter(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearByRidersQuery) {
        // Coordinates are sent as strings, not numbers, alongside an optional type filter.
        if (value.latitude is Optional.Present) {
            writer.name("latitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
        }

        if (value.longitude is Optional.Present) {
            writer.name("longitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
        }

        if (value.type is Optional.Present) {
            writer.name("type")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.type)
        }
    }
}
