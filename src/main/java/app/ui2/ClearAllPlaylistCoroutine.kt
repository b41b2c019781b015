package app.ui2

import androidx.room.withTransaction
import app.core.AppGlobals

suspend fun clearAllPlaylistCoroutine(
    menu: PlaylistMenu,
) {
    val database = AppGlobals.repository().database
    database.withTransaction {
        database.playlistSongDao().deleteByPlaylistId(menu.playlist.playlistEntityId)
        menu.playlist.songCount = 0
        menu.playlist.cover = ""
        database.playlistDao().removeSongs(menu.playlist)
    }
}
