/*
 * Recomputes a playlist's song count and cover from the view model's songs. The database row is
 * updated only when either value differs.
 */
package app.viewmodel

import app.core.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.parsePlaylistCover

class UpdatePlaylistCoroutine(
    private val viewModel: BackendPlaylistViewModel,
    private val playlist: Playlist
) {
    suspend fun invoke() {
        viewModel.extractSongs(viewModel.items).apply {
            // An empty song list gives the cover "", which is still run through parsePlaylistCover
            // before comparing.
            val cover = if (isNotEmpty()) first().cover else ""
            if (playlist.songCount != size.toLong() || playlist.cover != cover.parsePlaylistCover()) {
                App.repository().database.playlistDao().update(playlist.copy(songCount = size.toLong(), cover = cover.parsePlaylistCover()))
            }
        }
    }

}
