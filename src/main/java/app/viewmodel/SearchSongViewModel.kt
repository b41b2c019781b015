/*
 * Builds search result pages with native ads mixed in. The first page calls search(), and later
 * pages continue through searchYoutube() with the apiKey and moreRequestBody kept from the
 * previous page. Ads are cached by index, three per page, and the next page's ads are requested
 * while each page is built.
 */
package app.viewmodel

import ads.NativeAdCache
import app.App
import com.box.music.model.SearchResult
import com.box.music.utils.SearchResultType
import com.box.music.utils.SearchType
import com.box.music.utils.extractSong
import com.box.music.utils.fetchPage

class SearchSongViewModel : BaseListViewModel<SearchResult>() {
    val adCache = NativeAdCache()

    private val pageSize = 3

    /**
     * pageSize is declared above this block so it already holds 3 when prefetchAds(1) runs here.
     */
    init {
        prefetchAds(page)
    }

    private var moreRequestBody = ""
    private var apiKey = ""

    override suspend fun dataSource(): List<SearchResult>? {
        if (query.isEmpty())
            return ArrayList()
        val searchResult =
            if (page == 1) App.remoteRepository().search(query, SearchType.MUSIC) else {
                App.remoteRepository().searchYoutube(apiKey, moreRequestBody)
            }
        val dataPack = searchResult.fetchPage(moreRequestBody) ?: return null
        // An empty apiKey keeps the earlier one, while moreRequestBody and hasMore are always
        // replaced.
        if (dataPack.apiKey.isNotEmpty()) {
            this.apiKey = dataPack.apiKey
        }
        this.moreRequestBody = dataPack.searchMoreRequestBody
        hasMore = dataPack.hasMore
        val data = ArrayList<SearchResult>()

        if (page == 1) {
            data.add(0, SearchResult(SearchResultType.YOUTUBE_FLAG))
        }

        val songList = extractSong(dataPack.ytDataResult)
            .map {
                SearchResult(SearchResultType.SONG, it)
            }
        data.addAll(songList)
        // Each page places its ads after every fifth result
        (pageSize * (page - 1) + 1..pageSize * page).toList().forEach {
            // A missing ad is skipped, and an exception such as a position past the end of data
            // drops only that ad.
            runCatching {
                val nativeAd = adCache.nativeAds[it]
                if (nativeAd?.pangleAd != null)
                    data.add(
                        5 * (it - pageSize * (page - 1)),
                        SearchResult(SearchResultType.AD, null, null, nativeAd)
                    )
            }

        }
        prefetchAds(page + 1)
        return data


    }

    private fun prefetchAds(page: Int) {
        (pageSize * (page - 1) + 1..pageSize * page).toList().forEach { index ->
            adCache.loadAd(index)
        }

    }


}
