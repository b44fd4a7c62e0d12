package app.reflect

import ya.a_2

/**
 * A member that is a function, exposing its infix, external, inline, operator and suspend
 * modifiers.
 */
interface FunctionDescriptor<out R> : Member<R>, a_2<R> {
    val isInfix: Boolean

    val isExternal: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
