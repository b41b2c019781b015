package app.viewmodel

import app.di.App

/**
 * Wipes search history through deleteAll; exceptions reach the caller.
 */
class DestroySearchJob {
    suspend fun run() {
        App.localRepository.database.searchHistoryDao().deleteAll()
    }
}
