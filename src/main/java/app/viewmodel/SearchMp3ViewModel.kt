/*
 * Searches songs by the query as a single page. An empty query skips the request, a null response
 * gives no results, and entries that fail to parse are dropped.
 */
package app.viewmodel

import app.core.App
import app.remote.handleRequest
import app.remote.keywordRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse

class SearchMp3ViewModel: BaseListViewModel<Song>() {

    override suspend fun dataSource(): List<Song> {
        if (query.isEmpty()) return arrayListOf()
        App.beforeRequest()
        (keywordRequest(mapOf(Pair("keywords", query))).handleRequest() ?: listOf()).let {
            hasMore = false
            return it.mapNotNull { info -> info.parse() }
        }
    }
}
