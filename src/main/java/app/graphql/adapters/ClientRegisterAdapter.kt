package app.graphql.adapters

import app.graphql.ClientRegisterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import util.JsonNames

object ClientRegisterAdapter : Adapter<ClientRegisterMutation.ClientRegisterData> {
    val RESPONSE_NAMES = JsonNames.single("clientRegister")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientRegisterMutation.ClientRegisterData {
        var clientRegister: ClientRegisterMutation.ClientRegister? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around ClientInfoAdapter. nullable()
                // turns a JSON null into a null clientRegister without reading into it.
                0 -> clientRegister = ClientInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClientRegisterMutation.ClientRegisterData(
                clientRegister = clientRegister
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientRegisterMutation.ClientRegisterData) {
        writer.name("clientRegister")
        // A null clientRegister is written as JSON null, so the key is always present.
        ClientInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.clientRegister)
    }
}
