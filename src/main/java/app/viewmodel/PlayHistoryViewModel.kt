/*
 * Reorders a supplied song list by the song ids the playlist-song DAO returns for historyId,
 * builds list items from it and publishes them through the inherited list LiveData.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.App
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import kotlinx.coroutines.launch

class PlayHistoryViewModel : BaseListViewModel<MultiTypeItem>() {

    var historyId: String = ""

    override suspend fun dataSource(): List<MultiTypeItem>? {
        return null
    }

    override fun requestData(query: String, splitAccess: Boolean, withLoading: Boolean) {
    }

    fun handleData(response: List<Song>?) {
        viewModelScope.launch {
            // Each id maps to the first response song with that songEntityId; unmatched ids or a
            // null response add nothing, so the result keeps the DAO's order.
            val songsList =
                ArrayList<Song>().also { songs ->
                    App.serviceLocator().database.playlistSongDao()
                        .getSongIdsForHistory(historyId)
                        ?.map { songId -> response?.find { it.songEntityId == songId } }
                        ?.forEach { it?.let(songs::add) }
                }
            val items = buildItems(songsList)
            isLoading.value = false
            resultLiveData.value = items
            page++
        }
    }

}
