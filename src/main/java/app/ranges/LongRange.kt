/*
 * An inclusive Long range built on LongProgression with step 1; its equality and hash treat all
 * empty ranges alike, and every empty range hashes to -1.
 */
package app.ranges

public class LongRange(
    start: Long,
    endInclusive: Long,
) : LongProgression(start, endInclusive) {

    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Long. */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
