/*
 * Holds a Disposable, a coroutine context and a Runnable, and on invocation suspends in the task
 * function from app.rx with all three.
 */
package app.scheduler

import app.rx.task
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext

internal class ScheduleTaskFunction(
    private val disposable: Disposable,
    private val context: CoroutineContext,
    private val decoratedBlock: Runnable,
) {
    suspend operator fun invoke() = task(disposable, context, decoratedBlock)
}
