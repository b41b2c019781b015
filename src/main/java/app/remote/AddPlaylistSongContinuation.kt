/*
 * Links or unlinks a song and playlist through the cross-ref table, then re-reads that table to
 * refresh the playlist's stored count and cover before saving it.
 */
package app.remote

import app.remote.LocalRepository
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.io.entity.parsePlaylistCover

internal suspend fun LocalRepository.addPlaylistSong(playlist: Playlist, song: Song, insert: Boolean) {
    // The song row is written on removal as well as insertion, before the link changes.
    database.songDao().insert(song)
    val cross = PlaylistSongCrossRef(playlist.playlistEntityId, song.songEntityId)
    val linkDao = database.playlistSongDao()
    if (insert) {
        linkDao.insert(cross)
    } else {
        linkDao.delete(cross)
    }
    // Counted from the link table after the change, not adjusted by one, so the stored count
    // matches the table.
    playlist.songCount = linkDao.countSongs(playlist.playlistEntityId)
    // A removed song leaves the cover to the first song that stays, as removePlaylistSongCoroutine does.
    playlist.cover = parsePlaylistCover(if (insert) song.cover else linkDao.getSongsInPlaylist(playlist.playlistEntityId).firstOrNull()?.cover ?: "")
    database.playlistDao().update(playlist)
}
