/*
 * Converts a user profile object between JSON and ClientRegisterMutation.Me, with six fields that
 * are all nullable strings. fromJson only reads the names inside an object the caller has opened,
 * so it relies on an obj() wrapper for beginObject and endObject. toJson writes into an object
 * opened the same way. Each field maps to a JSON key of the same name.
 */
package app.graphql.adapters

import app.graphql.ClientRegisterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileAdapter : Adapter<ClientRegisterMutation.Me> {
    /**
     * selectName returns the position in this list, and the 0..5 branches below rely on that
     * position.
     */
    val RESPONSE_NAMES = listOf("name", "email", "phone", "gender", "photo", "status")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientRegisterMutation.Me {
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var gender: String? = null
        var photo: String? = null
        var status: String? = null
        // The loop stops when selectName returns -1 at the end of the object. Keys that are not
        // listed are skipped, so extra profile fields from the server do not fail the parse.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> gender = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // status is read as a plain string, and nothing here limits it to a set of values.
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClientRegisterMutation.Me(
                name = name,
                email = email,
                phone = phone,
                gender = gender,
                photo = photo,
                status = status
        )
    }

    /**
     * All six keys are written every time, with JSON null for absent values, so the output always
     * has the full key set even when fromJson received only some of them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientRegisterMutation.Me) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("gender")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gender)
        writer.name("photo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
