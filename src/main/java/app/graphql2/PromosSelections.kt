/*
 * Describes the query for the promotions of a city. getPromos takes the city variable and returns
 * a list, and each element is read through promoFields. promoFields must stay above promosQuery,
 * because the query reads it while the object initialises.
 */
package app.graphql2

import app.graphql.types.FloatType
import app.graphql.types.PromoType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object PromosSelections {

    /**
     * Seven fields per promotion. Only rate is a Float; every other field is a String.
     */
    val promoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "image", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "description", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "code", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "rate", type = FloatType.type)
            .build(),
        CompiledField.Builder(name = "type", type = StringType.type)
            .build(),
        CompiledField.Builder(name = "serviceName", type = StringType.type)
            .build()
    )

    /**
     * The list() wrapper on PromoType makes promoFields apply to each promotion in the returned
     * array.
     */
    val promosQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getPromos", type = PromoType.type.list())
            .arguments(listOf(
            CompiledArgument.Builder(name = "city", value = CompiledVariable("city"))
                .build()
        ))
            .selections(promoFields)
            .build()
    )
}
