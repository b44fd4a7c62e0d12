package app.reflect

import jb.a_2

/**
 * A property backed by a delegate. delegate is nullable, and getter yields values of type V.
 */
interface DelegatedProperty<out V> : PropertyDescriptor<V>, a_2<V> {
    interface Getter<out V> : PropertyDescriptor.Accessor<V>, a_2<V>

    val getter: Getter<V>

    val delegate: Any?
}
