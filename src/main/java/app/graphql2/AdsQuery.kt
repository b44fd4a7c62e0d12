/*
 * Describes a paged ads request as Apollo compiled selections. getAds takes cities, limit and page
 * from operation variables of the same names. It returns a page object, and that page's ads list
 * is read with the per-ad fields. The three lists nest bottom-up, so adFields and adsPageFields
 * must stay declared above ads: Kotlin initialises object properties in declaration order, and a
 * list declared later would still be null when ads is built.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import app.graphql.types.AdType
import app.graphql.types.AdsType
import app.graphql.types.IntType
import app.graphql.types.StringType

object AdsQuery {
    /**
     * Every ad field is a nullable String, including image, image2x and both colour fields, so
     * callers must handle absent values.
     */
    val adFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("_id", StringType.type).build(),
            CompiledField.Builder("heading", StringType.type).build(),
            CompiledField.Builder("subHeading", StringType.type).build(),
            CompiledField.Builder("description", StringType.type).build(),
            CompiledField.Builder("image", StringType.type).build(),
            CompiledField.Builder("image2x", StringType.type).build(),
            CompiledField.Builder("backgroundColor", StringType.type).build(),
            CompiledField.Builder("textColor", StringType.type).build(),
        )

    /**
     * The paging counters total, displaying, currentPage and pages arrive beside the ads list, and
     * each element of that list is read with adFields.
     */
    val adsPageFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("ads", AdType.type.list()).selections(adFields).build(),
            CompiledField.Builder("total", IntType.type).build(),
            CompiledField.Builder("displaying", IntType.type).build(),
            CompiledField.Builder("currentPage", IntType.type).build(),
            CompiledField.Builder("pages", IntType.type).build(),
        )

    val ads: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("getAds", AdsType.type)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("cities", CompiledVariable("cities")).build(),
                        CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                        CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                    ),
                )
                .selections(adsPageFields)
                .build(),
        )
}
