/*
 * Reads and writes a social link object of the ShowFeaturedPartnerQuery response, made of three
 * nullable strings: title, icon and url. fromJson collects whichever of the three keys appear
 * inside an already opened object and builds ShowFeaturedPartnerQuery.Social. toJson always emits
 * all three keys and writes the null ones as JSON null.
 */
package app.graphql.adapters

import app.graphql.ShowFeaturedPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkAdapter : Adapter<ShowFeaturedPartnerQuery.Social> {

    val RESPONSE_NAMES: List<String> = listOf("title", "icon", "url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShowFeaturedPartnerQuery.Social {
        var title: String? = null
        var icon: String? = null
        var url: String? = null

        // The labelled break leaves the while loop, not just the when. selectName yields 0, 1 or 2
        // for the listed keys, and any other result ends the reading.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ShowFeaturedPartnerQuery.Social(
            title = title,
            icon = icon,
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShowFeaturedPartnerQuery.Social
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("icon")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
