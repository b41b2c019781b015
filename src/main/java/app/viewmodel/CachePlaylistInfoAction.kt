/*
 * Fetches a playlist's browse response and parses it. Only when parsing yields info is it stored
 * as JSON in the cache under "ytBrowse-" plus the id.
 */
package app.viewmodel

import app.App
import app.cache.CacheWriter
import com.box.music.model.parse

class CachePlaylistInfoAction(private val playlistId: String) {

    suspend fun run() {
        val browseResponse = App.remoteRepository().ytBrowse(playlistId)
        val info = browseResponse.parse()
        if (info != null) {
            CacheWriter.save(
                App.cache(), "ytBrowse-$playlistId",
                com.google.gson.Gson().toJson(info)
            )
        }
    }

}
