package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.ga2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {
    private val errorHandler =
        SearchErrorHandler(this)

    val suggestions = MutableLiveData<List<String>>()
    val history = MutableLiveData<List<String>>()
    val delayElapsed = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(errorHandler) {
            delay(ga2.e)
            delayElapsed.value = true
        }
    }

    class SearchErrorHandler(viewModel: SearchViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
