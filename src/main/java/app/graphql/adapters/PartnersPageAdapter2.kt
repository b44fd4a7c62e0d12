/*
 * Converts one page of partners between JSON and GetValnoNixQuery.PartnersPage. A page holds a
 * nullable array of partner objects and four nullable integers. Each array element is handed to
 * PartnerAdapter, and ValnoNixAdapter wraps this adapter in obj() to supply the enclosing braces.
 * The counters are copied as they are, and nothing checks total, displaying, currentPage and pages
 * against each other.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersPageAdapter2 : Adapter<GetValnoNixQuery.PartnersPage> {
    /**
     * Index order matters: 0 is partners and 1–4 are the integer counters, in the order of the
     * when branches.
     */
    val RESPONSE_NAMES =
        listOf("partners", "total", "displaying", "currentPage", "pages")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetValnoNixQuery.PartnersPage {
        var partners: List<GetValnoNixQuery.Partner?>? = null
        var total: Int? = null
        var displaying: Int? = null
        var currentPage: Int? = null
        var pages: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain works from the inside out. obj() adds the object braces around
                // PartnerAdapter, nullable() allows a null element, list() reads the array, and
                // the last nullable() allows the whole array to be null. For example, [{...},
                // null] yields a two-item list whose second entry is null.
                0 -> partners =
                    PartnerAdapter.obj().nullable().list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                // NullableIntAdapter maps JSON null to null, and a missing key also leaves the
                // value null. For example, a page with only "total": 42 gives total 42 and null
                // for the other three counters.
                1 -> total = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> displaying = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> currentPage = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> pages = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        return GetValnoNixQuery.PartnersPage(
            partners = partners,
            total = total,
            displaying = displaying,
            currentPage = currentPage,
            pages = pages
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetValnoNixQuery.PartnersPage
    ) {
        // The list is written with the same chain as in fromJson, so null elements and a null list
        // come back out unchanged.
        writer.name("partners")
        PartnerAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.partners
        )
        // The counters follow in RESPONSE_NAMES order, and null values are written as JSON null.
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
