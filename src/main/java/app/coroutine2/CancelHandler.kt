package app.coroutine2

import coroutines.HideRunnable
import futures.BaseResolvableFuture
import futures.FutureCompleter
import java.util.concurrent.CancellationException

// Passes the outcome of the finished deferred on to the future's completer
class CancelHandler(val state: FutureCompleter<Any>, val continuation: HideRunnable<Any?>) : (Throwable?) -> Unit {

    /**
     * Called once the deferred finishes. A null cause means it succeeded, a CancellationException
     * means it was cancelled, and any other cause is a failure. Every path sets attemptedSetting
     * before it touches the future.
     */
    override fun invoke(cause: Throwable?) {
        val completer = state
        if (cause != null) {
            if (cause is CancellationException) {
                completer.attemptedSetting = true
                val future = completer.future
                val delegate = future?.delegate
                // Without a delegate there is nothing to cancel, so the completer keeps its
                // references.
                val cancelled = if (delegate == null) false
                else delegate.cancel(true)
                if (cancelled) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            } else {
                completer.attemptedSetting = true
                val future = completer.future
                val delegate = future?.delegate
                val pathCopyValue: Any? = if (delegate == null) false
                else {
                    val cause2 = BaseResolvableFuture.Failure(cause)
                    // The compare-and-set from null succeeds only while the future has no value
                    // yet, so an earlier outcome is never overwritten.
                    if (BaseResolvableFuture.atomicHelper.casValue(delegate, null, cause2)) { BaseResolvableFuture.complete(delegate); true } else false
                }
                if (pathCopyValue == true) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
        } else {
            // getCompleted is only reached when cause is null, which means the deferred completed
            // normally.
            val o2 = continuation.getCompleted()
            completer.attemptedSetting = true
            val future = completer.future
            val delegate = future?.delegate
            // A null result is stored as the marker value
            val value = if (o2 == null) BaseResolvableFuture.NULL_VALUE else o2
            val pathCopyValue: Any = if (delegate == null) false else {
                if (BaseResolvableFuture.atomicHelper.casValue(delegate, null, value)) { BaseResolvableFuture.complete(delegate); true } else false
            }
            // The tag and futures are released only when this handler's write won. On a lost race
            // they are left in place.
            if (pathCopyValue == true) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        }
    }
}
