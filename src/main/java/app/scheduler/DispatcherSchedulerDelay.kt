/*
 * Turns an RxJava Scheduler into a coroutine dispatcher that also implements Delay, so dispatches,
 * timeouts and delays all go through scheduleDirect on that scheduler. Two instances are equal
 * only when they wrap the very same scheduler object, matching the identity-based hash.
 */
package app.scheduler

import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
internal class DispatcherSchedulerDelay(private val scheduler: Scheduler): CoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): DisposableHandle {
        // Disposing the returned handle cancels the pending scheduled run of block.
        val disposable = scheduler.scheduleDirect(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle(disposable::dispose)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.scheduleDirect(block)
    }

    override fun equals(other: Any?): Boolean =
        other is DispatcherSchedulerDelay && other.scheduler === scheduler

    override fun hashCode(): Int = System.identityHashCode(scheduler)

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>,
    ) {
        // resumeUndispatched resumes on the scheduler thread without a second dispatch, and the
        // cancellation handler disposes the pending timer so a cancelled delay never resumes.
        val disposable = scheduler.scheduleDirect({ with(continuation) { resumeUndispatched(Unit) } }, timeMillis, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation(DisposeOnCancel(disposable))
    }

    override fun toString(): String =
        scheduler.toString()
}
