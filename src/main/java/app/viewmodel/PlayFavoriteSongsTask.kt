/*
 * Plays the playlist for the last search query. The songs come from the JSON cache when it parses
 * and otherwise from the remote repository. A null or empty result plays nothing.
 */
package app.viewmodel

import app.di.App
import app.playback.PlayerCommands
import app.search.PlaylistState
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType
import com.box.music.utils.logInfo
import com.google.gson.Gson
import kotlin.time.Duration.Companion.days

class PlayFavoriteSongsTask {

    suspend fun run() {
        // The cached JSON is tried first; the network is asked only when it yields nothing
        var songs =
            App.jsonCache.get(
                PlaylistState.lastSearchQuery,
                { null },
                30.days,
                true
            ).get() as String?

        val searchSongs = songs?.let {
            // Malformed cached JSON counts as a cache miss, so the network is tried.
            try {
                Gson().fromJson(it, Array<Song>::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.asList()

        var result = searchSongs
        // An empty cached array is still non-null, so it skips the network and then plays nothing.
        if (result == null) {
            result = App.remoteRepository.fetchPlaylist(
                PlaylistState.lastSearchQuery,
                App.token()
            )
            logInfo("playFavoriteSongs: network")
        }
        if (!result.isNullOrEmpty()) {
            PlayerCommands.playList(result.toMutableList(), null, SongMenuType.NORMAL)
        }
    }
}
