/*
 * Converts the JSON object of a client registration result to and from
 * ClientRegisterMutation.ClientRegister, which holds a nested user profile and three optional
 * strings. fromJson reads names through reader.selectName, routes each value by its index in
 * responseNames into a local variable, and builds the result once the loop ends. toJson writes the
 * same four names in list order. The nested "me" object goes through UserProfileAdapter wrapped by
 * obj() and nullable(), so a JSON null yields a null profile.
 */
package app.graphql.adapters

import app.graphql.ClientRegisterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AuthUserAdapter : Adapter<ClientRegisterMutation.ClientRegister> {
    /**
     * The index of each name here is the number that the when branches in fromJson test, so the
     * list order and the branch numbers must change together.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("me", "identifier", "access_token", "refresh_token")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClientRegisterMutation.ClientRegister {
        // All four start null, so a field absent from the response stays null in the result
        // instead of failing the parse.
        var _me: ClientRegisterMutation.Me? = null
        var _identifier: String? = null
        var _accessToken: String? = null
        var _refreshToken: String? = null
        // Any return value other than 0 to 3 ends the loop, and a repeated name overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _me =
                    UserProfileAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                1 -> _identifier =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _accessToken =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _refreshToken =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClientRegisterMutation.ClientRegister(
            _me,
            _identifier,
            _accessToken,
            _refreshToken
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClientRegisterMutation.ClientRegister
    ) {
        // No beginObject or endObject is called here; wrapping this adapter with obj(), as this
        // file does for UserProfileAdapter, opens and closes the object around these name/value
        // pairs.
        writer.name("me")
        UserProfileAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.me
        )
        writer.name("identifier")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        writer.name("access_token")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.access_token)
        writer.name("refresh_token")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refresh_token)
    }
}
