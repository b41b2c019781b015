/*
 * Gives every view model shared isLoading, isError and isReady flags and one coroutine exception
 * handler. When a coroutine launched with that handler fails, the handler logs the error, clears
 * isLoading and sets isError.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.box.music.utils.logInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class BaseViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val isError = MutableLiveData<Boolean>()
    val isReady = MutableLiveData<Boolean>()

    val exceptionHandler = BaseErrorHandler()

    /**
     * Declared inner so it can reach the outer view model's LiveData flags.
     */
    inner class BaseErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            logInfo("error: ${exception}")
            // Setting value directly assumes the failing coroutine ran on the main thread, which
            // is viewModelScope's default dispatcher.
            isLoading.value = false
            isError.value = true
        }
    }
}
