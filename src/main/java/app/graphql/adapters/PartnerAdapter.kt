/*
 * Converts one partner entry of GetValnoNixQuery between JSON and GetValnoNixQuery.Partner. An
 * entry has four nullable strings and a nullable list of nullable strings. PartnersPageAdapter2
 * applies this adapter to each element of its partners array, wrapping it in obj() so the braces
 * are handled outside. Reading and writing both follow the key order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object PartnerAdapter : Adapter<GetValnoNixQuery.Partner> {
    /**
     * The JSON key "_id" fills the Kotlin property id. Positions 0–4 must stay aligned with the
     * when branches.
     */
    val RESPONSE_NAMES = listOf("_id", "name", "thumbnail", "thumbnail2x", "cities")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetValnoNixQuery.Partner {
        var id: String? = null
        var name: String? = null
        var thumbnail: String? = null
        var thumbnail2x: String? = null
        // Both the list and its elements may be null, which matches the list().nullable() adapter
        // chain used below.
        var cities: List<String?>? = null

        // Any selectName result without a branch ends the loop. Whatever was not read stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> name = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> thumbnail = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> thumbnail2x = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // list() reads a JSON array item by item with NullableStringAdapter, so ["a",
                // null] becomes a two-element list whose second entry is null. The outer
                // nullable() turns a JSON null into a null list rather than an empty one.
                4 -> cities = NullableStringAdapter.list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetValnoNixQuery.Partner(
            id = id,
            name = name,
            thumbnail = thumbnail,
            thumbnail2x = thumbnail2x,
            cities = cities
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetValnoNixQuery.Partner
    ) {
        // The id is written under "_id" again, so passing a value through fromJson and then toJson
        // keeps the server's key.
        writer.name("_id")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )
        writer.name("name")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        writer.name("thumbnail")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.thumbnail
        )
        writer.name("thumbnail2x")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.thumbnail2x
        )
        writer.name("cities")
        // This is the same chain as in fromJson, so a null list is written as JSON null and an
        // empty list as [].
        NullableStringAdapter.list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.cities
        )
    }
}
