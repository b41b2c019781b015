/*
 * Empties the menu's playlist in one Room transaction: it deletes its song rows, zeroes the count,
 * blanks the cover and saves the playlist, all or nothing.
 */
package app.ui2

import androidx.room.withTransaction
import app.di.App

suspend fun clearAllPlaylistCoroutine(
    menu: PlaylistMenu,
) {
    val database = App.localRepository.database
    database.withTransaction {
        database.playlistSongDao().deleteByPlaylistId(menu.playlist.playlistEntityId)
        menu.playlist.songCount = 0
        menu.playlist.cover = ""
        database.playlistDao().removeSongs(menu.playlist)
    }
}
