/*
 * Describes uploadMyClientPhoto, which sends one photo variable and reads back a Boolean.
 */
package app.graphql2

import app.graphql.types.BooleanType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object UploadClientPhotoSelections {
    /**
     * The photo value is bound from the operation's photo variable at run time.
     */
    val uploadClientPhotoField: List<CompiledSelection> = listOf(
        CompiledField.Builder("uploadMyClientPhoto", BooleanType.type)
            .arguments(listOf(CompiledArgument.Builder("photo", CompiledVariable("photo")).build()))
            .build()
    )
}
