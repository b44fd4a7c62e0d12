/*
 * Maps the nearByRiders data root to NearByRidersData and delegates each rider object to
 * RiderAdapter in this package.
 */
package app.graphql.adapters

import app.graphql.NearByRidersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NearByRidersAdapter : Adapter<NearByRidersQuery.NearByRidersData> {
    val RESPONSE_NAMES = listOf("nearByRiders")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearByRidersQuery.NearByRidersData {
        var nearByRiders: List<NearByRidersQuery.NearByRider?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers read from the inside out. obj() parses one rider object, nullable()
                // allows a null entry, list() reads the JSON array, and the outer nullable()
                // allows the whole field to be null. For example, [{"id":1},null] gives a
                // two-element list whose second item is null, while null gives a null list.
                0 -> nearByRiders = RiderAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NearByRidersQuery.NearByRidersData(
                nearByRiders = nearByRiders
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearByRidersQuery.NearByRidersData) {
        writer.name("nearByRiders")
        // Writes with the same chain, so the array shape, including null entries, matches what
        // fromJson accepts.
        RiderAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nearByRiders)
    }
}
