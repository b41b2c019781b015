/*
 * Starts playback by loading a song and its playlist concurrently, then queueing either the single
 * song or the playlist and switching to the song.
 */
package app.viewmodel

import app.playback.PlayerCommands
import kotlinx.coroutines.async
import app.playback.PlayerQueue
import kotlinx.coroutines.CoroutineScope

class YtOnListenCoroutine(
    private val viewModel: YtViewModel,
    private val songId: String,
    private val playlistId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val getSong = scope.async { GetSongCoroutine(viewModel, songId)() }
        val getList = scope.async { GetPlaylistItemsCoroutine(playlistId)() }
        val song = getSong.await()
        val songs = getList.await()
        if (song == null) return
        // A non-empty playlist that lacks the song gets it prepended, so the queue being played
        // contains it.
        if (songs.isNotEmpty() && songs.find { it.songId == song.songId } == null)
            songs.add(0, song)
        if (songs.size <= 1) PlayerQueue.playSong(song) else PlayerQueue.playSongs(songs)
        PlayerCommands.cutTo(song)
    }
}
