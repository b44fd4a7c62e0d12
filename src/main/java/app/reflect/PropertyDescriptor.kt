/*
 * A KCallable for properties, with const and lateinit flags and an accessor type.
 */
package app.reflect

import kotlin.reflect.KCallable

interface PropertyDescriptor<out V> : KCallable<V> {
    interface Accessor<out V> : FunctionDescriptor<V>

    val isConst: Boolean

    val isLateinit: Boolean
}
