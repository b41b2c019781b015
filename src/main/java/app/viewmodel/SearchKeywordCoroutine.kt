/*
 * Initializes App, sends the keyword with App.ipInfo's country (empty when ipInfo is null) through
 * handleRequest, and then saves the keyword to search history.
 */
package app.viewmodel

import app.di.App
import app.remote.handleRequest
import com.box.music.io.entity.SearchHistory

suspend fun searchKeyword(keyword: String) {
    App.initialize()
    val params = mapOf(
        "keywords" to keyword,
        "country" to (App.ipInfo?.country ?: "")
    )
    handleRequest { app.remote.searchKeyword(params) }
    App.localRepository.database
        .searchHistoryDao()
        .insert(SearchHistory(keyword))
}
