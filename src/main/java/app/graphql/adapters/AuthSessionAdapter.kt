/*
 * Converts one confirm-OTP result between JSON and ConfirmOtpQuery.ClientConfirmOtp. The result
 * holds a nested profile object and three nullable strings. fromJson expects the reader to be
 * inside the object already, and toJson writes only the name/value pairs. The object braces come
 * from the obj() wrapper that ClientConfirmOtpAdapter puts around this adapter. The nested profile
 * goes to UserProfileAdapter2 in both directions.
 */
package app.graphql.adapters

import app.graphql.ConfirmOtpQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AuthSessionAdapter : Adapter<ConfirmOtpQuery.ClientConfirmOtp> {
    /**
     * Index order must match the when branches in fromJson: position 0 fills me and position 3
     * fills refreshToken. The JSON keys are snake case, so "access_token" fills accessToken.
     */
    val RESPONSE_NAMES = listOf("me", "identifier", "access_token", "refresh_token")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConfirmOtpQuery.ClientConfirmOtp {
        // Each local starts as null, so a key missing from the response stays null in the result.
        // A key seen twice keeps its last value.
        var me: ConfirmOtpQuery.OtpMe? = null
        var identifier: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        // Keys may arrive in any order because selectName matches by name. The loop ends when
        // selectName returns an index that no branch handles.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() supplies the object braces that UserProfileAdapter2 does not handle.
                // nullable() turns a JSON null into a null me without calling the inner adapter.
                0 -> me = UserProfileAdapter2.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> identifier = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> accessToken = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> refreshToken = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return ConfirmOtpQuery.ClientConfirmOtp(
            me = me,
            identifier = identifier,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

    /**
     * Fields are written in RESPONSE_NAMES order. Null values go through the nullable adapters and
     * are written as JSON null, not left out.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfirmOtpQuery.ClientConfirmOtp
    ) {
        writer.name("me")
        UserProfileAdapter2.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.me
        )
        writer.name("identifier")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.identifier
        )
        writer.name("access_token")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.accessToken
        )
        writer.name("refresh_token")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.refreshToken
        )
    }
}
