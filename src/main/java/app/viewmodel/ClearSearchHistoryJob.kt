/*
 * Deletes every stored search history row through the DAO's clearAll.
 */
package app.viewmodel

import app.di.App

internal class ClearSearchHistoryJob {
    suspend fun run() {
        App.localRepository.database.searchHistoryDao().clearAll()
    }

}
