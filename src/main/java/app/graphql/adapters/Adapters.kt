package app.graphql.adapters

/**
 * The adapters here write scalars as Adapters.StringAdapter and the like, the name Apollo's
 * scalar adapters have from Java. In Kotlin they are top-level values, so this object hands the
 * same instances on under that name.
 */
object Adapters {
    val StringAdapter = com.apollographql.apollo3.api.StringAdapter
    val IntAdapter = com.apollographql.apollo3.api.IntAdapter
    val NullableStringAdapter = com.apollographql.apollo3.api.NullableStringAdapter
    val NullableIntAdapter = com.apollographql.apollo3.api.NullableIntAdapter
    val NullableBooleanAdapter = com.apollographql.apollo3.api.NullableBooleanAdapter
    val NullableDoubleAdapter = com.apollographql.apollo3.api.NullableDoubleAdapter
}
