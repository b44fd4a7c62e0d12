/*
 * Describes a paged GraphQL query with three optional variables (a cities string, a page number
 * and a limit) and the nested response types it reads into. serializeVariables hands the writing
 * to a shared helper, and adapter() turns the JSON into Data, which holds one GetAds page summary
 * with a list of Ad entries. Every response field is nullable, so callers must handle a missing
 * page, missing counts, a missing list or null items inside the list.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GetAdsAdapter
import app.graphql.adapters.InputArgumentsAdapter
import app.graphql.types.QueryType

class GetZTPartnersQuery(
  val cities: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<GetZTPartnersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters): Unit {
        // The writing is handed to InputArgumentsAdapter.writeCityPage, which receives this whole
        // query object and its Optional fields. The variable names it writes must match the ones
        // declared in OPERATION_DOCUMENT.
        InputArgumentsAdapter.writeCityPage(writer, customScalarAdapters, this)
    }

    /**
     * Reads the response object into Data through the object-wrapped adapter.
     */
    override fun adapter(): Adapter<Data> = GetAdsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    )
        .selections(app.graphql2.AdsQuery.ads)
        .build()

    override fun toString(): String = "GetZTPartnersQuery(cities=$cities, page=$page, limit=$limit)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetZTPartnersQuery) return false

        return cities == other.cities
                && page == other.page
                && limit == other.limit
    }

    /**
     * Fields fold in declaration order; for example, hashes of 1, 2 and 3 give (31*1+2)*31+3 =
     * 1026.
     */
    override fun hashCode(): Int {
        var result = cities.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + limit.hashCode()
        return result
    }

    /**
     * A null getAds means the response held no page object at all.
     */
    data class Data(
        val getAds: GetAds?
    ) : Query.Data {
        override fun toString(): String = "Data(getAds=$getAds)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return getAds == other.getAds
        }

        override fun hashCode(): Int = getAds.hashCode()
    }

    /**
     * Holds one page of results. The four counts are kept exactly as the server reports them, with
     * no check against each other or against the size of ads.
     */
    data class GetAds(
        val total: Int?,
        val displaying: Int?,
        val currentPage: Int?,
        val pages: Int?,
        val ads: List<Ad?>?
    ) {
        override fun toString(): String =
                "GetAds(ads=$ads, total=$total, displaying=$displaying, currentPage=$currentPage, pages=$pages)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetAds) return false

            // List equality compares the items one by one in order, so the same ads in a different
            // order make two pages unequal.
            return ads == other.ads
                    && total == other.total
                    && displaying == other.displaying
                    && currentPage == other.currentPage
                    && pages == other.pages
        }

        override fun hashCode(): Int {
            // ads is hashed first even though it is declared last; equals uses the same five
            // fields, so equal pages still hash alike.
            var result = ads.hashCode()
            result = 31 * result + total.hashCode()
            result = 31 * result + displaying.hashCode()
            result = 31 * result + currentPage.hashCode()
            result = 31 * result + pages.hashCode()
            return result
        }
    }

    /**
     * Every field is nullable, so any of them may be missing in a parsed ad; toString prints adId
     * under the name _id, which is the field the document selects.
     */
    data class Ad(
        val adId: String?,
        val heading: String?,
        val subHeading: String?,
        val description: String?,
        val image: String?,
        val image2x: String?,
        val backgroundColor: String?,
        val textColor: String?
    ) {
        override fun toString(): String =
                "Ad(_id=$adId, heading=$heading, subHeading=$subHeading, description=$description, image=$image, image2x=$image2x, backgroundColor=$backgroundColor, textColor=$textColor)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ad) return false

            return adId == other.adId
                    && heading == other.heading
                    && subHeading == other.subHeading
                    && description == other.description
                    && image == other.image
                    && image2x == other.image2x
                    && backgroundColor == other.backgroundColor
                    && textColor == other.textColor
        }

        /**
         * Fields are combined in declaration order. For example, an adId hash of 1 with the rest 0
         * gives 31^7 after the seven further steps.
         */
        override fun hashCode(): Int {
            var result = adId.hashCode()
            result = 31 * result + heading.hashCode()
            result = 31 * result + subHeading.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + image2x.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + textColor.hashCode()
            return result
        }
    }

    companion object {
        /**
         * id() returns this fixed string. OPERATION_DOCUMENT declares cities, page and limit,
         * passes them to getAds, and selects the ad fields along with the four page counts.
         */
        const val OPERATION_ID: String =
                "28b8f7249dca20b6784491e3b2935cb8f0dad5b11fbe88c7195bf3a71fc5af7e"

        val OPERATION_DOCUMENT: String =
                """query GetZTPartners(${'$'}cities: String, ${'$'}page: Int, ${'$'}limit: Int) { getAds(cities: ${'$'}cities, page: ${'$'}page, limit: ${'$'}limit) { ads { _id heading subHeading description image image2x backgroundColor textColor } total displaying currentPage pages } }"""

        val OPERATION_NAME: String = "GetZTPartners"
    }
}
