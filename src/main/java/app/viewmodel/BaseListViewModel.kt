/*
 * Base for paged list screens: a subclass supplies one page through dataSource(), and
 * requestData() runs loadData() on the IO dispatcher. The page, query, menuType, hasMore and
 * loading fields carry the paging state between calls. The helpers convert between Song lists and
 * MultiTypeItem rows.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import com.box.music.model.SongPack
import com.box.music.utils.MultiType
import com.box.music.utils.SongMenuType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseListViewModel<T> : BaseViewModel() {

    val resultLiveData: MutableLiveData<List<T>> = MutableLiveData()
    val items = ArrayList<T>()

    var page = 1
    var query = ""
    var menuType = SongMenuType.NORMAL
    var hasMore = false
    var loading = false

    abstract suspend fun dataSource(): List<T>?

    fun extractSongs(data: List<MultiTypeItem>): ArrayList<Song> {
        val songList = ArrayList<Song>()
        // Only SONG rows count, and a row whose songPack or song is null is skipped, so the result
        // can be shorter than data.
        val multiTypeItems = data.filter {
            it.type == MultiType.SONG
        }
        multiTypeItems.forEach {
            it.songPack?.song?.let { song ->
                songList.add(song)
            }
        }
        return songList.toMutableList() as ArrayList<Song>
    }

    /**
     * Each row carries the current menuType and query. ACTION_BAR goes at index 0 only when there
     * is at least one song, so empty input gives an empty list.
     */
    fun buildItems(list: List<Song>): List<MultiTypeItem> {
        val result = list.map {
            MultiTypeItem(MultiType.SONG, SongPack(menuType, query, it))
        }.toMutableList()
        if (result.isNotEmpty())
            result.add(0, MultiTypeItem(MultiType.ACTION_BAR))
        return result
    }

    open fun requestData(query: String, splitAccess: Boolean = true, withLoading: Boolean = true) {
        this.query = query
        viewModelScope.launch(exceptionHandler) {
            // Only a first-page request with withLoading resets isError and raises isLoading;
            // later pages load without touching either.
            if (page <= 1 && withLoading) {
                isError.value = false
                isLoading.value = true
            }
            loading = true
            withContext(Dispatchers.IO)
            {
                // splitAccess is passed to loadData as its enforceMinDelay argument.
                loadData(splitAccess)
            }
            loading = false
        }

    }

    /** One page from dataSource() into items and resultLiveData (ListHandleCoroutine). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadData(enforceMinDelay: Boolean) = ListHandleCoroutine(this as BaseListViewModel<Any>, enforceMinDelay)()

}
