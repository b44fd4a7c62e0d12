/*
 * Selects one featured partner by id through showFeaturedPartner, reading its text, image
 * variants, cities, social links and locations. socialFields and locationFields are nested into
 * partnerFields, and the root field nests partnerFields. The lists are declared in that order so
 * each is initialized before use. The id argument is bound from an operation variable of the same
 * name.
 */
package app.graphql2

import app.graphql.types.FeaturedPartnerLocationType
import app.graphql.types.FeaturedPartnerType
import app.graphql.types.FloatType
import app.graphql.types.SocialType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object FeaturedPartnerSelections {
    /**
     * Fields of one social link, applied to every element of the socials list.
     */
    val socialFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringType.type).build(),
        CompiledField.Builder("icon", StringType.type).build(),
        CompiledField.Builder("url", StringType.type).build(),
    )
    /**
     * Partner location entries. Latitude and longitude are floats here, and each entry carries its
     * own city.
     */
    val locationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("city", StringType.type).build(),
        CompiledField.Builder("latitude", FloatType.type).build(),
        CompiledField.Builder("longitude", FloatType.type).build(),
    )
    /**
     * cities is a plain list of strings with no sub-selection. socials and locations are object
     * lists, so they need the nested field lists above.
     */
    val partnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("_id", StringType.type).build(),
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("description", StringType.type).build(),
        CompiledField.Builder("cities", StringType.type.list()).build(),
        CompiledField.Builder("thumbnail", StringType.type).build(),
        CompiledField.Builder("thumbnail2x", StringType.type).build(),
        CompiledField.Builder("fullImage", StringType.type).build(),
        CompiledField.Builder("fullImage2x", StringType.type).build(),
        CompiledField.Builder("socials", SocialType.type.list())
            .selections(socialFields)
            .build(),
        CompiledField.Builder("locations", FeaturedPartnerLocationType.type.list())
            .selections(locationFields)
            .build(),
    )
    /**
     * CompiledVariable("id") is a reference, not a value. The id is taken from the operation's
     * variables when it runs, so the variable must be named id.
     */
    val showFeaturedPartnerField: List<CompiledSelection> = listOf(
        CompiledField.Builder("showFeaturedPartner", FeaturedPartnerType.type)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .selections(partnerFields)
            .build()
    )
}
