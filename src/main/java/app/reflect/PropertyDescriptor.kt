package app.reflect

/**
 * A member that is a property. Accessor is a function descriptor returning the property's value
 * type.
 */
interface PropertyDescriptor<out V> : Member<V> {
    interface Accessor<out V> : FunctionDescriptor<V>

    val isConst: Boolean

    val isLateinit: Boolean
}
