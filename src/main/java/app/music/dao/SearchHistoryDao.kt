package app.music.dao

import androidx.lifecycle.LiveData
import com.box.music.io.entity.SearchHistory

/**
 * The search_history table. SearchHistoryDaoImpl implements the first members; the rest are the
 * names callers use for the same work.
 */
interface SearchHistoryDao {
    suspend fun deleteSearchHistory(vararg histories: SearchHistory)

    /** INSERT OR REPLACE: a keyword searched again is stored once. */
    suspend fun insertSearchHistory(vararg histories: SearchHistory)

    /** Newest first. */
    fun observeSearchHistory(): LiveData<List<SearchHistory>>

    suspend fun clearSearchHistory()

    /** Keeps the newest 20 keywords. */
    suspend fun trimSearchHistory()

    suspend fun insert(history: SearchHistory) = insertSearchHistory(history)

    suspend fun delete(history: SearchHistory) = deleteSearchHistory(history)

    suspend fun clearAll() = clearSearchHistory()

    fun observeAll() = observeSearchHistory()
}
