/*
 * Cancellation handler that disposes its Disposable whatever the cause, including a null one.
 */
package app.scheduler

import io.reactivex.disposables.Disposable

internal class DisposeOnCancel(private val disposable: Disposable): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
