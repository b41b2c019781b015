package app.viewmodel

import app.di.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchSuggestion(suggest: String, viewModel: SearchViewModel) {
    App.initialize()
    // Fetched on IO. suggestions.value is set after returning to the caller's thread.
    val suggestions = withContext(Dispatchers.IO) {
        app.remote.searchSuggestion(suggest)
    }
    viewModel.suggestions.value = suggestions
}
