/*
 * Works as a completion callback for a Deferred and maps its end state onto a future completer:
 * cancelled, failed or succeeded.
 */
package app.coroutine2

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

// Passes the outcome of the finished deferred on to the future's completer
@OptIn(ExperimentalCoroutinesApi::class)
class CancelHandler(val state: CallbackToFutureAdapter.Completer<Any>, val continuation: Deferred<Any?>) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val completer = state
        if (cause != null) {
            // Cancellation is checked first, so a cancelled deferred cancels the future rather
            // than failing it with an exception.
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            // A null cause means normal completion, which is the only state where getCompleted
            // returns instead of throwing.
            val o2 = continuation.getCompleted()
            completer.set(o2)
        }
    }
}
