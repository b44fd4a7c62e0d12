/*
 * Natural-order comparator whose reversed() returns the descending singleton rather than a new
 * wrapper.
 */
package app.sort

import java.util.Comparator

internal object AscendingComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) =
        a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> =
        DescendingComparator
}
