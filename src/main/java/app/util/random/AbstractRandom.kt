/*
 * Forwards Kotlin Random calls to a java.util.Random that subclasses supply through delegate,
 * which is read again on every call.
 */
package app.util.random

abstract class AbstractRandom : kotlin.random.Random() {


    /**
     * The mask is -1 for a positive bitCount and 0 for a bitCount of 0. So bitCount 8 keeps the
     * top 8 bits (0..255), and bitCount 0 returns 0 instead of the unshifted int.
     */
    override fun nextBits(bitCount: Int): Int {
        return (-bitCount shr 31).and(delegate.nextInt().ushr(32 - bitCount))
    }

    override fun nextBoolean(): Boolean {
        return delegate.nextBoolean()
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        return array.also {
            delegate.nextBytes(array)
        }
    }

    override fun nextDouble(): Double {
        return delegate.nextDouble()
    }

    override fun nextFloat(): Float {
        return delegate.nextFloat()
    }

    override fun nextInt(): Int {
        return delegate.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return delegate.nextInt(until)
    }

    override fun nextLong(): Long {
        return delegate.nextLong()
    }

    abstract val delegate: java.util.Random
}
