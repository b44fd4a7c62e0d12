package app.util.random

/** One java.util.Random per thread, made on a thread's first read. */
class RandomStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
