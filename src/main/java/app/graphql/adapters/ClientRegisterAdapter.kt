/*
 * Reads and writes the data root of ClientRegisterMutation, which holds the single clientRegister
 * field, and hands the nested object to AuthUserAdapter. As with the other adapters here, fromJson
 * and toJson work inside an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.ClientRegisterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClientRegisterAdapter : Adapter<ClientRegisterMutation.Data> {
    val RESPONSE_NAMES = listOf("clientRegister")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientRegisterMutation.Data {
        var clientRegister: ClientRegisterMutation.ClientRegister? = null
        // The loop ends on the -1 from selectName at the end of the object, so a response without
        // clientRegister yields Data with clientRegister null, just as an explicit JSON null does.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around AuthUserAdapter. nullable()
                // turns a JSON null into a null clientRegister without reading into it.
                0 -> clientRegister = AuthUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClientRegisterMutation.Data(
                clientRegister = clientRegister
        )
    }

    /**
     * The clientRegister key is always written, with null when value.clientRegister is null, so a
     * round trip keeps the key present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientRegisterMutation.Data) {
        writer.name("clientRegister")
        AuthUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.clientRegister)
    }
}
