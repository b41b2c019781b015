package app.viewmodel

import app.di.App

/**
 * Trims search history to the newest keywords through trimSearchHistory; exceptions reach the caller.
 */
class DestroySearchJob {
    suspend fun run() {
        App.localRepository.database.searchHistoryDao().trimSearchHistory()
    }
}
