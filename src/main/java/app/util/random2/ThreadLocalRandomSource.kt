/*
 * Backs AbstractRandom with the calling thread's ThreadLocalRandom. current() is fetched on every
 * call, delegate included, so each thread draws from its own generator. Bounds follow
 * ThreadLocalRandom: until is exclusive and must be greater than from, or IllegalArgumentException
 * is thrown.
 */
package app.util.random2

import app.util.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : AbstractRandom() {
    override val delegate: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
}
