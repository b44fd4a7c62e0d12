/*
 * Describes a property readable by invocation, exposing its getter and delegate.
 */
package app.reflect


interface DelegatedProperty<out V> : PropertyDescriptor<V>, () -> V {
    interface Getter<out V> : PropertyDescriptor.Accessor<V>, () -> V

    val getter: Getter<V>

    val delegate: Any?
}
