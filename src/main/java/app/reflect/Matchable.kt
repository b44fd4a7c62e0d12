package app.reflect

/**
 * A named declaration that decides equality through matches, which accepts any value including
 * null.
 */
interface Matchable<T> : Declaration, Annotated {
    val name: String

    fun matches(other: Any?): Boolean
}
