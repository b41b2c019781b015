/*
 * Backs the search screen. Each public method starts one coroutine carrying the shared
 * SearchErrorHandler, which only prints failures, so errors here never change the base class's
 * isLoading or isError flags. On creation, a coroutine waits ga2.e milliseconds and then sets
 * delayElapsed to true. Work launched in viewModelScope is cancelled when the view model is
 * cleared, while destroySearchJob runs on GlobalScope.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.box.music.io.entity.SearchHistory
import com.google.android.gms.internal.ads.ga2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {
    /**
     * This must stay above the init block because initializers run in declaration order. If it
     * were moved below, launch would receive an uninitialized handler.
     */
    val errorHandler =
        SearchErrorHandler(this)

    val suggestions = MutableLiveData<List<String>>()
    val history = MutableLiveData<List<String>>()
    val delayElapsed = MutableLiveData<Boolean>()

    init {
        // Because this runs in viewModelScope, delayElapsed is never set if the view model is
        // cleared before the delay ends.
        viewModelScope.launch(errorHandler) {
            delay(ga2.e.toLong())
            delayElapsed.value = true
        }
    }

    /** Reports the keyword and stores it in the search history. */
    fun searchKeywordCoroutine(keyword: String) {
        viewModelScope.launch(errorHandler) { searchKeyword(keyword) }
    }

    /** Fetches the suggestions for the text typed so far into [suggestions]. */
    fun searchSuggestionCoroutine(keyword: String) {
        viewModelScope.launch(errorHandler) { searchSuggestion(keyword, this@SearchViewModel) }
    }

    fun removeSearchHistoryJob(history: SearchHistory) {
        viewModelScope.launch(errorHandler) { RemoveSearchHistoryJob(history).run() }
    }

    /** Run when the search screen closes; outlives this view model. */
    fun destroySearchJob() {
        // The IO dispatcher plus errorHandler means a failure is only printed, and nothing cancels
        // this job when the view model is cleared.
        GlobalScope.launch(Dispatchers.IO + errorHandler) { DestroySearchJob().run() }
    }

    /**
     * This is nested rather than inner, so it holds no implicit reference to the view model.
     */
    class SearchErrorHandler(viewModel: SearchViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
