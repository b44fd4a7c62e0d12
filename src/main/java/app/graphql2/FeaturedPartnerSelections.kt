package app.graphql2

import androidx.activity.result.a_2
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

/**
 * A single featured partner by id, with full images, social links and descriptions that the paged
 * queries do not select.
 */
object FeaturedPartnerSelections {
    /**
     * Applied to every element of the socials list.
     */
    val socialFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringType.type).build(),
        a_2.d("icon", StringType.type),
        a_2.d("url", StringType.type),
    )
    /**
     * Same fields as the by-location query, with float coordinates, listed in a different order.
     */
    val locationFields: List<CompiledSelection> = listOf(
        a_2.d("name", StringType.type),
        a_2.d("city", StringType.type),
        CompiledField.Builder("latitude", FloatType.type).build(),
        a_2.d("longitude", FloatType.type),
    )
    /**
     * Must stay below socialFields and locationFields, which it reads while the object
     * initializes.
     */
    val partnerFields: List<CompiledSelection> = listOf(
        a_2.d("_id", StringType.type),
        a_2.d("name", StringType.type),
        a_2.d("description", StringType.type),
        CompiledField.Builder("cities", StringType.type.list()).build(),
        a_2.d("thumbnail", StringType.type),
        a_2.d("thumbnail2x", StringType.type),
        a_2.d("fullImage", StringType.type),
        a_2.d("fullImage2x", StringType.type),
        CompiledField.Builder("socials", SocialType.type.list())
            .selections(socialFields)
            .build(),
        CompiledField.Builder("locations", FeaturedPartnerLocationType.type.list())
            .selections(locationFields)
            .build(),
    )
    /**
     * id comes from the operation variable id; the result is one object, not a list.
     */
    val showFeaturedPartnerField: List<CompiledSelection> = listOf(
        CompiledField.Builder("showFeaturedPartner", FeaturedPartnerType.type)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .selections(partnerFields)
            .build()
    )
}
