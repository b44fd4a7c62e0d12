/*
 * Extends KCallable with infix, external, inline, operator and suspend flags.
 */
package app.reflect

import kotlin.reflect.KCallable

interface FunctionDescriptor<out R> : KCallable<R>, Function<R> {
    val isInfix: Boolean

    val isExternal: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
