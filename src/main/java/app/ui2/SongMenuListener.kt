/*
 * Dispatches a popup menu choice for a playlist, a song or both. Each branch runs only when its
 * argument is non-null, and both check the same item id. Playlist items change the host's save
 * state. Song items share, favorite, queue the song next, open dialogs or call host callbacks. For
 * guests, adding to favorites, adding to a playlist and commenting construct a GoogleLoginDialog
 * instead.
 */
package app.ui2

import android.view.MenuItem
import app.di.App
import app.playback.PlayerQueue
import app.search.PlaylistState
import com.box.music.io.entity.Song
import com.box.music.model.PlaylistInfo
import com.box.music.utils.shareYtUrl
import com.music.your.v2.R

class SongMenuListener(
    private val playlist: PlaylistInfo?,
    private val host: YtWebMenu,
    private val song: Song?
) : androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (playlist != null) {
            val playlistIdRaw = playlist
            val itemId = item.getItemId()
            when {
                itemId == R.id.add_to_favorite_playlist -> {
                    // Adding passes false and removing passes true, as changePlaylistSaveState
                    // receives them.
                    host.changePlaylistSaveState(playlistIdRaw, false)
                }
                itemId == R.id.remove_from_favorite_playlist -> {
                    host.changePlaylistSaveState(playlistIdRaw, true)
                }
            }
        }
        if (song != null) {
            val songEntity = song
            val id = item.getItemId()
            val context = host.context
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                id == R.id.share -> {
                    shareYtUrl(songEntity)
                }
                id == R.id.add_to_favorite_song -> {
                    if (App.user.isGuest) {
                        GoogleLoginDialog(context)
                    } else {
                        // PlaylistState.lastSearchQuery is passed as the playlist argument, and
                        // the song goes in a one-element list.
                        App.localRepository.addSongsToPlaylistAsync(PlaylistState.lastSearchQuery, listOf(songEntity))
                    }
                }
                id == R.id.remove_from_favorite_song -> {
                    // Unlike adding, removal has no guest check.
                    App.localRepository.removeSongsFromPlaylistAsync(PlaylistState.lastSearchQuery, listOf(songEntity))
                }
                id == R.id.listen -> {
                    host.onSongChanged()
                }
                id == R.id.next_play -> {
                    PlayerQueue.moveSongNext(songEntity)
                }
                id == R.id.add_to_playlist -> {
                    if (App.user.isGuest) {
                        GoogleLoginDialog(context)
                    } else {
                        val songEntities = listOf(songEntity)
                        AddPlaylistSongDialog(context, songEntities)
                    }
                }
                id == R.id.comment -> {
                    if (App.user.isGuest) {
                        GoogleLoginDialog(context)
                    } else {
                        SongCommentDialog(context, songEntity)
                    }
                }
                id == R.id.watch -> {
                    host.onFavoriteChanged()
                }
            }
        }
        // Always returns true, so every click counts as handled, even one that no branch matches.
        return true
    }
}
