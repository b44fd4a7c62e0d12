/*
 * Reverse natural-order comparator comparing b to a, whose reversed() returns the ascending
 * singleton.
 */
package app.sort

import java.util.Comparator

internal object DescendingComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> =
        AscendingComparator
}
