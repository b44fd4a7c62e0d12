/*
 * Converts one page of partners and its paging counters between JSON and
 * GetValnoNixByLocationQuery.PartnersPage. The partners array is passed element by element to
 * LocationDataAdapter through the obj, nullable, list and nullable wrappers. The four counters are
 * plain nullable ints. Because every field is nullable, a page object with missing keys still
 * parses, and those fields stay null.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersPageAdapter : Adapter<GetValnoNixByLocationQuery.PartnersPage> {
    /**
     * Each position in this list must match the 0..4 branches in fromJson, and toJson writes the
     * keys in the same order.
     */
    val RESPONSE_NAMES = listOf("partners", "total", "displaying", "currentPage", "pages")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetValnoNixByLocationQuery.PartnersPage {
        var partners: List<GetValnoNixByLocationQuery.Partner?>? = null
        var total: Int? = null
        var displaying: Int? = null
        var currentPage: Int? = null
        var pages: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null array leaves partners null, and a null inside the array becomes a null
                // element rather than being dropped.
                0 -> partners = LocationDataAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> displaying = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> currentPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Each counter is read on its own; nothing here checks that the counters agree
                // with one another or with the size of partners.
                4 -> pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetValnoNixByLocationQuery.PartnersPage(
                partners = partners,
                total = total,
                displaying = displaying,
                currentPage = currentPage,
                pages = pages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetValnoNixByLocationQuery.PartnersPage) {
        // Every key is written even when its value is null, so the output always carries all five
        // keys.
        writer.name("partners")
        LocationDataAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("displaying")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.displaying)
        writer.name("currentPage")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
        writer.name("pages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pages)
    }
}
