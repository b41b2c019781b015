/*
 * Loads a playlist's items for the list screen, trying the remote repository first and, if it
 * returns null, a JSON array of songs cached under the query. Either source ends paging by
 * clearing hasMore, and null comes back when neither yields songs.
 */
package app.viewmodel

import app.App
import app.cache.CacheWriter
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration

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
            NullProvider, 30.toDuration(
                DurationUnit.DAYS
            ),
            true
        ).get() as String?
        if (cache != null) {
            // A cache entry that fails to parse as a Song array is logged and treated like a miss,
            // so the method returns null instead of throwing.
            val songs = try {
                com.google.gson.Gson().fromJson(cache, Array<Song>::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (songs != null) {
                hasMore = false
                return buildItems(songs.toList())
            }
        }
        return null
    }

    /**
     * Passed to CacheWriter.load as its provider function and always yields null.
     */
    object NullProvider: () -> Any? {

        override fun invoke(): Any? {
            return null
        }

    }
}
