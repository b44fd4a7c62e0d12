/*
 * Selects a page of partners through getValnoNix, filtered by a cities variable. partnerFields
 * applies to each element of the partners list in partnersPageFields, which the root field nests.
 * Declaration order keeps each list initialized before it is nested.
 */
package app.graphql2

import app.graphql.types.FeaturedPartnerType
import app.graphql.types.ValnoNixType
import app.graphql.types.IntType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

/**
 * Selections for getValnoNix; same paging envelope as the by-location query, but partners
 * carry no marker or locations.
 */
object ValnoNixSelections {
    /**
     * Only identity, thumbnail images and cities are read. cities is a list of nullable strings
     * with no sub-selection.
     */
    val partnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("_id", StringType.type).build(),
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("thumbnail", StringType.type).build(),
        CompiledField.Builder("thumbnail2x", StringType.type).build(),
        CompiledField.Builder("cities", StringType.type.list()).build(),
    )
    /**
     * Integer counters returned beside the partners list, in the same order as in
     * ValnoNixByLocationSelections.
     */
    val partnersPageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("partners", FeaturedPartnerType.type.list())
            .selections(partnerFields)
            .build(),
        CompiledField.Builder("total", IntType.type).build(),
        CompiledField.Builder("displaying", IntType.type).build(),
        CompiledField.Builder("currentPage", IntType.type).build(),
        CompiledField.Builder("pages", IntType.type).build(),
    )
    /**
     * The cities filter is a variable reference like limit and page, so it can change per call.
     * The arguments are kept in alphabetical order.
     */
    val valnoNixField: List<CompiledSelection> = listOf(
        CompiledField.Builder("getValnoNix", ValnoNixType.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("cities", CompiledVariable("cities")).build(),
                    CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                    CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                )
            )
            .selections(partnersPageFields)
            .build()
    )
}
