/*
 * Searches radio stations by query in offset-based pages of twenty, parsing results into songs.
 */
package app.viewmodel

import app.App
import app.remote.RadioSearchContinuation
import app.remote.handleRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.RadioNet
import com.box.music.utils.Radio

class SearchRadioViewModel : BaseListViewModel<Song>() {
    val pageSize = 20

    override suspend fun dataSource(): List<Song>? {
        if (query.isEmpty()) return ArrayList()

        val offset = (page - 1) * pageSize
        App.prepare()
        val url = Radio.getSearchUrl(query, pageSize, offset)
        val data = handleRequest<RadioNet.SearchData>(RadioSearchContinuation(url)) ?: return null
        if (data.totalCount == 0) {
            hasMore = false
            return ArrayList()
        }
        // More pages remain while the fetched range ends before the total; page 3 covers offsets
        // 40 to 59, so a total of 60 ends paging.
        hasMore = offset + pageSize < data.totalCount
        return data.playables?.mapNotNull { it.parse() }?.toList()
    }
}
