/*
 * Exposes a coroutine dispatcher as an RxJava Scheduler. Direct tasks run in one scheduler-wide
 * scope backed by a SupervisorJob, so a failing task does not cancel its siblings. Each Worker
 * owns its own Job and scope, so disposing a worker cancels only its coroutines. Both paths pass
 * the Runnable and the delay in milliseconds to scheduleTask, along with a factory that turns a
 * suspend task into a Runnable launching it in the matching scope.
 */
package app.scheduler

import app.rx.scheduleTask
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLongFieldUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DispatcherScheduler(private val dispatcher: CoroutineDispatcher): Scheduler() {
    @Volatile
    private var workerCounter = 0L

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    override fun createWorker(): Scheduler.Worker {
        // getAndIncrement gives each worker of this scheduler a distinct id even under concurrent
        // calls: the first worker gets 0, the next 1.
        val tag = workerCounterUpdater.getAndIncrement(this)
        return Worker(tag, dispatcher)
    }

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
        scheduleTask(scope, run, unit.toMillis(delay)) { task -> ScheduleTaskRunnable(this, task) }

    private class ScheduleTaskRunnable(
        private val scheduler: DispatcherScheduler,
        private val task: suspend () -> Unit,
    ): Runnable {
        override fun run() {
            scheduler.scope.launch { task() }
        }
    }

    private class Worker(private val workerId: Long, private val dispatcher: CoroutineDispatcher): Scheduler.Worker() {
        private val context: Job
        private val scope: CoroutineScope

        init {
            // Job(null) has no parent, so worker coroutines are independent of the scheduler-wide
            // scope and end only through dispose.
            context = Job(null)
            scope = CoroutineScope(context + dispatcher)
        }

        override fun schedule(decoratedRun: Runnable, delay: Long, unit: TimeUnit): Disposable =
            scheduleTask(scope, decoratedRun, unit.toMillis(delay)) { task -> WorkerTaskRunnable(this, task) }

        override fun dispose() {
            context.cancel()
        }

        /**
         * scope.isActive reads the worker Job, so this turns true as soon as dispose cancels it.
         */
        override fun isDisposed(): Boolean = !scope.isActive

        private class WorkerTaskRunnable(
            private val worker: Worker,
            private val task: suspend () -> Unit,
        ): Runnable {
            override fun run() {
                worker.scope.launch { task() }
            }
        }

        override fun toString(): String =
            "$dispatcher (worker $workerId, ${if (isDisposed()) "disposed" else "active"})"
    }

    override fun toString(): String =
        dispatcher.toString()

    companion object {
        // The updater finds the field by its name string and requires it to be a volatile long;
        // renaming or changing workerCounter makes this fail at runtime.
        private val workerCounterUpdater = AtomicLongFieldUpdater.newUpdater(DispatcherScheduler::class.java, "workerCounter")
    }
}
