/*
 * Replaces the tracked playlist collection's contents with the entity ids of the given songs,
 * clearing it first.
 */
package app.viewmodel

import app.search.PlaylistState
import com.box.music.io.entity.Song

class UpdateFavoriteSongsCoroutine(
    private val songs: List<Song>
) {
    fun invoke() {
        PlaylistState.trackedPlaylistsA.apply {
            clear()
            addAll(songs.map { it.songEntityId })
        }
    }

}
