/*
 * Builds the selection tree for getValnoNixByLocation. locationFields nests into
 * cityPartnerFields, which applies to each element of the partners list inside partnersFields, and
 * the root field nests that envelope. Declaration order keeps each list initialized before it is
 * nested. The five arguments bind the coordinates, a radius, a page number and a limit from
 * same-named variables.
 */
package app.graphql2

import app.graphql.types.FeaturedPartnerLocationType
import app.graphql.types.FeaturedPartnerType
import app.graphql.types.ValnoNixType
import app.graphql.types.FloatType
import app.graphql.types.IntType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

/**
 * Paged featured partners near a point; the partner list and the paging counters share one
 * ValnoNixType object.
 */
object ValnoNixByLocationSelections {
    /**
     * Location entries with float coordinates. They select the same names as
     * FeaturedPartnerSelections.locationFields, in a different order.
     */
    val locationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("latitude", FloatType.type).build(),
        CompiledField.Builder("longitude", FloatType.type).build(),
        CompiledField.Builder("city", StringType.type).build(),
    )
    /**
     * Partner fields for this query. They add marker and locations to what
     * ValnoNixSelections.partnerFields reads, and leave out the description, full images and
     * socials that showFeaturedPartner selects.
     */
    val cityPartnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("_id", StringType.type).build(),
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("marker", StringType.type).build(),
        CompiledField.Builder("thumbnail", StringType.type).build(),
        CompiledField.Builder("thumbnail2x", StringType.type).build(),
        CompiledField.Builder("cities", StringType.type.list()).build(),
        CompiledField.Builder("locations", FeaturedPartnerLocationType.type.list())
            .selections(locationFields)
            .build(),
    )
    /**
     * The partners list sits beside four integer counters. This must stay above
     * valnoNixByLocationField, since object properties initialize in declaration order.
     */
    val partnersFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("partners", FeaturedPartnerType.type.list())
            .selections(cityPartnerFields)
            .build(),
        CompiledField.Builder("total", IntType.type).build(),
        CompiledField.Builder("displaying", IntType.type).build(),
        CompiledField.Builder("currentPage", IntType.type).build(),
        CompiledField.Builder("pages", IntType.type).build(),
    )
    /**
     * The arguments are kept in alphabetical order. latitude, longitude, radius, limit and page
     * each come from the operation variable with the same name.
     */
    val valnoNixByLocationField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getValnoNixByLocation", ValnoNixType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                    CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                    CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                    CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                    CompiledArgument.Builder("radius", CompiledVariable("radius")).build(),
                )
            )
            .selections(partnersFields)
            .build()
    )
}
