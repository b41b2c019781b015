/*
 * Deletes the single search history entry given to the constructor through the DAO.
 */
package app.viewmodel

import com.box.music.io.entity.SearchHistory
import app.di.App

internal class RemoveSearchHistoryJob(private val history: SearchHistory) {
    suspend fun run() {
        App.localRepository.database.searchHistoryDao().delete(history)
    }
}
