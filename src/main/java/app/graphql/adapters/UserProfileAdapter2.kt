/*
 * Converts the user profile nested in a confirm-OTP result between JSON and ConfirmOtpQuery.OtpMe,
 * which has six nullable string fields. AuthSessionAdapter calls this adapter for the "me" key
 * through obj() and nullable(). As a result, it handles only the fields inside the object and
 * never sees a JSON null for the whole profile. fromJson matches keys by name in any order, while
 * toJson writes them in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql.ConfirmOtpQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileAdapter2 : Adapter<ConfirmOtpQuery.OtpMe> {
    /**
     * Positions 0–5 map to the when branches in order. For example, a "photo" key gives index 4
     * and fills photo.
     */
    val RESPONSE_NAMES = listOf("name", "email", "phone", "gender", "photo", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConfirmOtpQuery.OtpMe {
        // Every field starts as null, so a response carrying only some keys yields a profile with
        // the rest null. A repeated key keeps its last value.
        var name: String? = null
        var email: String? = null
        var phone:String? = null
        // gender and status are plain strings here, and no set of allowed values is checked.
        var gender:String? = null
        var photo : String? = null
        var status : String? = null

        // The loop exits when selectName returns an index that no branch covers.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> email = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> phone = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> gender = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> photo = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                5 -> status = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return ConfirmOtpQuery.OtpMe(
            name = name,
            email = email,
            phone = phone,
            gender = gender,
            photo = photo,
            status = status
        )
    }

    /**
     * Every field is written, with nulls as JSON null, so the output always holds all six keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfirmOtpQuery.OtpMe
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        writer.name("email")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.email
        )
        writer.name("phone")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.phone
        )
        writer.name("gender")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.gender
        )
        writer.name("photo")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.photo
        )
        writer.name("status")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.status
        )
    }
}
