package app.ranges

/**
 * A progression of values of type `Long` with step 1.
 * @param start first element in the progression
 * @param endInclusive last element in the progression (inclusive)
 */
public open class LongProgression
public constructor(
    start: Long,
    endInclusive: Long,
) : Iterable<Long> {
    /**
     * The first element in the progression.
     */
    public val first: Long = start

    /**
     * The last element in the progression.
     */
    public val last: Long = progressionLastElement(start, endInclusive)

    // Step is always 1, so isEmpty reduces to first > last.
    public val step: Long = 1L

    override fun iterator(): Iterator<Long> = LongProgressionIterator(first, last, step)
}

/**
 * Checks whether this progression is empty.
 */
public fun LongProgression.isEmpty(): Boolean = if (step > 0) first > last else first < last

// Last element reached from start with step 1, using non-negative remainders
private fun progressionLastElement(start: Long, end: Long): Long {
    // When start >= end, last is end itself. If start > end, this gives first > last, an empty
    // progression.
    if (start >= end) return end
    // With modulus 1 every remainder is 0, so the result is always end. For example, start 3 and
    // end 7 give 7 - 0 = 7.
    val endRemainder = positiveMod(end, 1L)
    val startRemainder = positiveMod(start, 1L)
    return end - positiveMod(endRemainder - startRemainder, 1L)
}

private fun positiveMod(a: Long, b: Long): Long {
    // Kotlin's % takes the sign of a. Adding b moves a negative remainder into [0, b), e.g. -7 % 3
    // = -1 becomes 2.
    val remainder = a % b
    return if (remainder < 0L) remainder + b else remainder
}
