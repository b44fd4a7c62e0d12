/*
 * A named, annotated declaration container that can test another object for a match.
 */
package app.reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KDeclarationContainer

interface Matchable<T> : KDeclarationContainer, KAnnotatedElement {
    val name: String

    fun matches(other: Any?): Boolean
}
