/*
 * Sends every dispatch, delay and immediate request to the dispatcher currently held in
 * mainHolder, reading it anew on each call so that a replaced holder takes effect at once. Delay
 * calls fall back to DefaultDelay when the held dispatcher does not implement Delay.
 * ConcurrentHolder wraps the value with a reader counter and a writing flag, so a read that
 * overlaps a write is recorded as an IllegalStateException rather than blocked. The file-level
 * suppression lets the code reference internal kotlinx.coroutines members such as DefaultDelay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.main

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class MainDispatcher(delegate: MainCoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    /**
     * Public mutable field, so the wrapped dispatcher can be swapped by replacing the whole
     * holder; each method below reads it once per call.
     */
    @JvmField
    var mainHolder: ConcurrentHolder<CoroutineDispatcher> = ConcurrentHolder(delegate)

    /**
     * Because of the DefaultDelay fallback, delay() and timeouts keep working whatever dispatcher
     * the holder wraps.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        (mainHolder.get() as? Delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return (mainHolder.get() as? Delay ?: DefaultDelay).invokeOnTimeout(timeMillis, block, context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Read into a local once, so this dispatch goes to one dispatcher even if mainHolder is
        // replaced concurrently.
        val dispatcher: CoroutineDispatcher = mainHolder.get()

        dispatcher.dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        val dispatcher: CoroutineDispatcher = mainHolder.get()

        return dispatcher.isDispatchNeeded(context)
    }

    override val immediate: MainCoroutineDispatcher
        get() {
            // If the held dispatcher is not a MainCoroutineDispatcher, the cast gives null and
            // this wrapper is returned, which still dispatches through the holder.
            val dispatcher = mainHolder.get() as? MainCoroutineDispatcher

            return dispatcher?.immediate ?: this
        }

    /**
     * T only affects the unchecked cast in get(); the constructor always takes a
     * MainCoroutineDispatcher.
     */
    class ConcurrentHolder<T>(value: MainCoroutineDispatcher) {
        @JvmField
        val name: String = "Dispatchers.Main"

        /**
         * Count of get() calls in progress, changed only through readersUpdater.
         */
        @Volatile
        private var readers = 0

        @Volatile
        private var isWriting = 0

        @Volatile
        private var exceptionWhenReading: Any? = null

        @Volatile
        private var _value: Any? = value

        // Reads the value, recording an error if a write is in progress at the same time
        fun get(): T {
            // The isWriting check and the read both sit between this increment and the decrement,
            // so the counter covers the whole read.
            readersUpdater.incrementAndGet(this)
            if (isWriting != 0) {
                exceptionWhenReading = IllegalStateException("$name is used concurrently with setting it")
            }
            val current = _value
            readersUpdater.decrementAndGet(this)
            // Unchecked cast: the stored value is returned as T without checking its type.
            return current as T
        }

        companion object {
            @JvmField
            val readersUpdater: AtomicIntegerFieldUpdater<ConcurrentHolder<*>> =
                AtomicIntegerFieldUpdater.newUpdater(ConcurrentHolder::class.java, "readers")

            init {
                AtomicIntegerFieldUpdater.newUpdater(ConcurrentHolder::class.java, "isWriting")
                AtomicReferenceFieldUpdater.newUpdater(ConcurrentHolder::class.java, Any::class.java, "exceptionWhenReading")
            }
        }
    }
}
