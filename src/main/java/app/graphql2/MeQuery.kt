/*
 * Describes the argument-free me field, read with name, phone, email, photo and gender.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.graphql.types.ClientType
import app.graphql.types.StringType

object MeQuery {
    /**
     * This profile set leaves out status, which the OTP and registration selections read on the
     * same client type.
     */
    val meFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "name", type = StringType.type).build(),
            CompiledField.Builder(name = "phone", type = StringType.type).build(),
            CompiledField.Builder(name = "email", type = StringType.type).build(),
            CompiledField.Builder(name = "photo", type = StringType.type).build(),
            CompiledField.Builder(name = "gender", type = StringType.type).build(),
        )

    val meQuery: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "me", type = ClientType.type).selections(meFields).build(),
        )
}
