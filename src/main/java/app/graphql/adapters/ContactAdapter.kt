/*
 * Maps the current user's contact object, five optional strings, onto MeQuery.MeUser and back.
 * fromJson pairs each name from selectName with its index in responseNames and keeps the value in
 * a matching local variable. toJson emits the keys in the same fixed order. No field is checked or
 * converted, so photo and gender pass through as whatever text the JSON holds.
 */
package app.graphql.adapters

import app.graphql.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter : Adapter<MeQuery.MeUser> {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson; adding a field means appending a
     * name, a branch with the next index, a local, and a constructor argument in the matching
     * position.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("name", "phone", "email", "photo", "gender")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MeQuery.MeUser {
        var _name: String? = null
        var _phone: String? = null
        var _email: String? = null
        var _photo: String? = null
        var _gender: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _photo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _gender = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five arguments are String? and passed by position, so a swapped pair still compiles
        // while mixing up fields; a field the JSON never named arrives as null.
        return MeQuery.MeUser(_name, _phone, _email, _photo, _gender)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.MeUser
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("photo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.photo)
        writer.name("gender")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gender)
    }
}
