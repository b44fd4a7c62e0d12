/*
 * Top of a three-level chain: this adapter reads the data, PartnersPageAdapter2 reads the page,
 * and PartnerAdapter reads each entry. The nested levels get their braces from obj(). This level
 * expects the reader to be inside the data object already and writes only its one name/value pair.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Top-level data of GetValnoNixQuery. Its single field is a nested page object, which
 * PartnersPageAdapter2 reads.
 */
object ValnoNixAdapter : Adapter<GetValnoNixQuery.Data> {
    /**
     * There is only one name, so index 0 is the sole branch and any other result stops the loop.
     */
    val RESPONSE_NAMES = listOf("getValnoNix")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetValnoNixQuery.Data {
        var getValnoNix: GetValnoNixQuery.PartnersPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the page object around PartnersPageAdapter2. nullable()
                // returns null for a JSON null without calling PartnersPageAdapter2.
                0 -> getValnoNix =
                    PartnersPageAdapter2.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        // A response that lacks the key gives Data with a null page.
        return GetValnoNixQuery.Data(getValnoNix)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetValnoNixQuery.Data
    ) {
        // The page is written through the same obj().nullable() chain, so a null page becomes JSON
        // null.
        writer.name("getValnoNix")
        PartnersPageAdapter2.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.getValnoNix
        )
    }
}
