package app.ranges

/**
 * A progression of values of type `Int`, the base of [IntRange]: from start to the last value reached from it in
 * whole steps.
 */
public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) : Iterable<Int> {
    public val first: Int = start

    public val last: Int = when {
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
