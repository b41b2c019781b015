/*
 * Requests a playlist's song infos with the given token, converts each with parse, and caches the
 * resulting list before returning it.
 */
package app.remote

import app.App
import app.cache.CacheWriter
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.google.gson.Gson

/** Loads the songs of a playlist and caches them as JSON under [cacheKey]. */
class PlaylistSongsLoader(
    private val params: Map<String, String>,
    private val token: String,
    private val cacheKey: String
) : suspend () -> List<Song>? {
    override suspend fun invoke(): List<Song>? {
        // Missing data returns null at once and writes no cache entry.
        val infos = ServiceLocator.remoteApi.getPlaylistSongs(params, token).data ?: return null
        val songs = ArrayList<Song>()
        for (info in infos) {
            val song = parse(info)
            // Infos that parse to null are dropped, so 5 infos with one failing yield 4 songs.
            if (song != null) {
                songs.add(song)
            }
        }
        CacheWriter.write(App.cacheEditor(), cacheKey, Gson().toJson(songs))
        return songs
    }
}
