/*
 * Serializes the client registration input and the variables of three operations into JSON. Each
 * method only emits name/value pairs into an object the caller has already opened. Optional fields
 * are emitted only when Present, so Absent drops the key while Present(null) writes null; plain
 * fields are written on every call. The registration input cannot be read back from JSON, and the
 * variable writers do not depend on one another, so they can be called in any order.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixByLocationQuery
import app.graphql.GetZTPartnersQuery
import app.graphql.SaveFavouriteLocationMutation
import app.graphql.types.ClientRegisterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object InputArgumentsAdapter : Adapter<ClientRegisterInput> {
    /**
     * ClientRegisterInput is send-only, so parsing it throws IllegalStateException via error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientRegisterInput {
        error("Input type used in output position")
    }

    /**
     * code, gender, name and phone are required strings, written on every call in that order;
     * email and photo follow only when Present. For example, email = Optional.Absent produces an
     * object with four keys, while email = Optional.Present(null) adds "email": null as a fifth.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientRegisterInput) {
        writer.name("code")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("gender")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.gender)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        if (value.email is Optional.Present) {
            writer.name("email")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.photo is Optional.Present) {
            writer.name("photo")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.photo)
        }
    }

    // Variable writers: only variables that are present get written.
    @JvmStatic
    fun writeNearbyQuery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetValnoNixByLocationQuery) {
        // Coordinates travel as strings, and page, limit and radius as nullable integers. Each of
        // the five variables is checked on its own, so any subset can be sent, and with all of
        // them Absent the object stays empty.
        if (value.latitude is Optional.Present) {
            writer.name("latitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
        }
        if (value.longitude is Optional.Present) {
            writer.name("longitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
        }
        if (value.page is Optional.Present) {
            writer.name("page")
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.radius is Optional.Present) {
            writer.name("radius")
            Adapters.NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.radius)
        }
    }

    @JvmStatic
    fun writeCityPage(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetZTPartnersQuery) {
        // Writes the same three variables with the same types as writeCityQuery in
        // BookingInputAdapter: cities as a nullable string, and page and limit as nullable
        // integers.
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
    fun writePlaceInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveFavouriteLocationMutation) {
        // Keys are written in the order title, label, longitude, latitude, name, id. Every one of
        // them, including id and both coordinates, is an optional nullable string.
        if (value.title is Optional.Present) {
            writer.name("title")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.title)
        }
        if (value.label is Optional.Present) {
            writer.name("label")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.label)
        }
        if (value.longitude is Optional.Present) {
            writer.name("longitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.longitude)
        }
        if (value.latitude is Optional.Present) {
            writer.name("latitude")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.latitude)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.id is Optional.Present) {
            writer.name("id")
            Adapters.NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.id)
        }
    }
}
