package app.ranges

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    /**
     * Empty when first lies past last in the step direction. In that case next starts at last and
     * hasNext is false.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * Returns the next value in the progression.
     *
     * @throws NoSuchElementException if there are no more values in the progression.
     */
    override fun nextInt(): Int {
        val value = next
        // Stopping relies on next equalling last exactly, so last must be reachable from first in
        // whole steps. Because the step is skipped at last, no value beyond last is computed, and
        // ranges ending at Int.MAX_VALUE do not overflow.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
