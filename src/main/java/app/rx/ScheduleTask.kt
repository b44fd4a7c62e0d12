package app.rx

import app.scheduler.ScheduleTaskFunction
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * Schedules [block] (decorated by RxJavaPlugins) on [scope]: at once, or after [delayMillis]. [adaptForScheduling]
 * turns the task into the Runnable that hands it to the scope. Disposing the result cancels a pending delay and
 * keeps the block from running.
 */
internal fun scheduleTask(
    scope: CoroutineScope,
    block: Runnable,
    delayMillis: Long,
    adaptForScheduling: (suspend () -> Unit) -> Runnable,
): Disposable {
    if (!scope.isActive) return Disposables.disposed()
    var delayJob: Job? = null
    val disposable = Disposables.fromAction { delayJob?.cancel() }
    val toSchedule = adaptForScheduling(ScheduleTaskFunction(disposable, scope.coroutineContext, RxJavaPlugins.onSchedule(block))::invoke)
    if (delayMillis <= 0) toSchedule.run() else delayJob = scope.launch { delay(delayMillis); toSchedule.run() }
    return disposable
}

/** Runs [block] unless its context is no longer active or [disposable] was disposed; errors go to RxJavaPlugins. */
internal suspend fun task(disposable: Disposable, context: CoroutineContext, block: Runnable) {
    if (!context.isActive || disposable.isDisposed) return
    try {
        runInterruptible { block.run() }
    } catch (e: Throwable) {
        RxJavaPlugins.onError(e)
    }
}
