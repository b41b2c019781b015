/*
 * Builds the list items for a playlist page. Songs come from ytPlaylistItems(query) or, failing
 * that, from a JSON song array cached under the query. Each song is wrapped as a song item, with
 * an action bar and a flag header placed in front. A successful load sets hasMore to false, so no
 * further pages are requested. Native ads are requested when the view model is created and are
 * cleared through loader.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import com.box.music.model.SongPack
import com.box.music.utils.MultiType
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.SongMenuType
import com.box.music.utils.ytPlaylistItems
import app.di.App
import ads.NativeAdCache
import kotlinx.coroutines.delay
import com.google.gson.Gson
import app.cache.readCache
import kotlin.time.Duration.Companion.days

class YtPlaylistViewModel : BaseListViewModel<MultiTypeItem>() {

    val saveState = MutableLiveData<PlaylistSaveState>()
    private val adManager = NativeAdCache()
    private val adLimit = 3

    /** The page's native ad slots; the page closes them when it is destroyed. */
    val loader = java.io.Closeable { adManager.nativeAds.clear() }

    init {
        // Requests one ad per slot, three in total.
        repeat(adLimit) { adManager.refreshAd() }
    }

    override suspend fun dataSource(): List<MultiTypeItem>? = ytPlaylistItems(query)?.run {
        hasMore = false
        insertAds(this)
    } ?: run {
        // fall back to the song list cached for this playlist
        val json = App.cache().readCache(query, { null }, 30.days, true).value as String?
            ?: return null
        // Malformed JSON is logged and treated like a cache miss, returning null.
        val vo = try {
            Gson().fromJson(json, Array<Song>::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        hasMore = false
        insertAds(
            vo.toMutableList()
        )
    }

    private suspend fun insertAds(
        songs: List<Song>
    ): List<MultiTypeItem> {
        val output = arrayListOf<MultiTypeItem>()
        songs.forEachIndexed { _, song ->
            output += MultiTypeItem(MultiType.SONG, SongPack(SongMenuType.NORMAL, query, song))
        }
        // Headers are added only to a non-empty list, so an empty song list stays empty.
        output.toMutableList().let { result ->
            if (result.isNotEmpty()) {
                result.add(0, MultiTypeItem(MultiType.ACTION_BAR))
                result.add(1, MultiTypeItem(MultiType.YOUTUBE_FLAG))
            }
            return result
        }
    }

    /**
     * Polls every 100 ms, up to timesHandled times, until adLimit non-null ads exist, and returns
     * the items unchanged if time runs out. Ads that have a pangleAd are then inserted at indexes
     * 5, 10 and 15 of the growing list. An index past the end is silently skipped by runCatching.
     * For example, timesHandled 10 waits about one second at most.
     */
    private suspend fun waitForAds(items: MutableList<MultiTypeItem>, timesHandled: Int): MutableList<MultiTypeItem> {
        runCatching {
            if (timesHandled <= 0) return items
            if (adManager.adMap.values.filterNotNull().size != adLimit) {
                delay(100L)
                return waitForAds(items, timesHandled - 1)
            }
            adManager.adMap.values.filterNotNull()
                .filter { it.pangleAd != null }
                .forEachIndexed { index, pack ->
                    runCatching {
                        items.add(((index + 1) * 5), MultiTypeItem(MultiType.AD, ad = pack))
                    }
                }
        }
        return items
    }

}
