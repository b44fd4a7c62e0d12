/*
 * Describes saveRatingFromClient, which takes one input variable and returns a response object
 * read for its id and message.
 */
package app.graphql2

import app.graphql.types.BookingResponseType
import app.graphql.types.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object SaveRatingSelections {
    /**
     * Unlike every other field in these selections, both are wrapped in notNull(), so id and
     * message are declared non-null.
     */
    val ratingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", StringType.type.notNull()).build(),
        CompiledField.Builder("message", StringType.type.notNull()).build(),
    )
    /**
     * The whole rating payload travels in the single input argument.
     */
    val saveRatingField: List<CompiledSelection> = listOf(
        CompiledField.Builder("saveRatingFromClient", BookingResponseType.type)
            .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
            .selections(ratingFields)
            .build()
    )
}
