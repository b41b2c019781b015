/*
 * Searches playlists page by page, saving the continuation key and request body from each response
 * for the next request, and mixes cached native ads into each page's results.
 */
package app.viewmodel

import ads.NativeAdCache
import app.App
import app.remote.RemoteRepository
import com.box.music.model.SearchResult
import com.box.music.utils.SearchResultType
import com.box.music.utils.SearchType
import com.box.music.utils.extractPlaylist
import com.box.music.utils.fetchPage

class SearchPlaylistViewModel : BaseListViewModel<SearchResult>() {
    val adCache = NativeAdCache()
    private var apiKey = ""
    private var searchMoreBody = ""
    private val pageSize = 3

    init {
        preloadAds(page)
    }

    override suspend fun dataSource(): List<SearchResult>? {
        if (query.isEmpty()) return ArrayList()
        App.prepare()
        // Page one starts a new search, and later pages reuse the key and body saved by the
        // previous response.
        val result = if (page != 1) {
            RemoteRepository.searchYoutube(apiKey, searchMoreBody)
        } else {
            RemoteRepository.search(query, SearchType.PLAYLIST)
        }
        val p = fetchPage(result, searchMoreBody) ?: return null
        if (p.apiKey.isNotEmpty()) apiKey = p.apiKey
        searchMoreBody = p.searchMoreRequestBody
        hasMore = p.hasMore
        val list = ArrayList<SearchResult>()
        // Only the first page begins with a flag entry ahead of the playlists.
        if (page == 1) list.add(0, SearchResult(SearchResultType.YOUTUBE_FLAG))
        list.addAll(p.ytDataResult.extractPlaylist().map { SearchResult(SearchResultType.PLAYLIST, playlistInfo = it) })
        // Each page owns three ad slots: on page 2, slots 4, 5 and 6 go to indexes 5, 10 and 15,
        // and runCatching skips any slot whose index passes the list's end.
        for (i in ((page - 1) * pageSize + 1..page * pageSize).toList()) {
            runCatching {
                val ad = adCache.nativeAds[i]
                if (ad?.pangleAd != null) {
                    list.add((i - (page - 1) * pageSize) * 5, SearchResult(SearchResultType.AD, ad = ad))
                }
            }
        }
        preloadAds(page + 1)
        return list
    }

    private fun preloadAds(page: Int) {
        // Visits the ad slots of the page without loading anything.
        for (i in ((page - 1) * pageSize + 1..page * pageSize).toList()) {
            adCache
        }
    }
}
