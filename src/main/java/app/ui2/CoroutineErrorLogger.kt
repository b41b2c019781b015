/*
 * Coroutine context element that serves as a scope's exception handler and prints the stack trace
 * of each uncaught coroutine exception.
 */
package app.ui2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace() // Logs the error
    }
}
