package app.viewmodel

import app.App
import app.cache.CacheWriter
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import comparison.c_2
import androidx.lifecycle.n_2

class BackendPlaylistViewModel : BaseListViewModel<MultiTypeItem>() {

    override suspend fun dataSource(): List<MultiTypeItem>? {
        val remoteItems = App.remoteRepository().fetchPlaylist(query, App.userId())
        if (remoteItems != null) {
            hasMore = false
            return buildItems(remoteItems)
        }
        // Falls back to the cached song list when the backend gives nothing
        var cache = CacheWriter.load(
            App.cache(), query,
            NullProvider, n_2.b(
                30, c_2.DAYS
            ),
            true
        ).get() as String?
        if (cache != null) {
            val songs = try {
                qc.h_2().b(Array<Song>::class.java, cache)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (songs != null) {
                hasMore = false
                return buildItems(md.g_2.y(songs))
            }
        }
        return null
    }

    object NullProvider: () -> Any? {

        override fun invoke(): Any? {
            return null
        }

    }
}
