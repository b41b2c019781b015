package app.remote

import androidx.room.withTransaction
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.utils.PlaylistType

/**
 * Links a song that is downloading or downloaded (its row is already saved) into the DOWNLOAD
 * playlist, and refreshes the playlist's count and cover.
 */
suspend fun DownloadSongCoroutine(repository: LocalRepository, song: Song) {
    val database = repository.database
    val downloadPlaylist = database.playlistDao().getPlaylistByName(PlaylistType.DOWNLOAD.name) ?: return
    database.withTransaction {
        val linkDao = database.playlistSongDao()
        linkDao.insert(PlaylistSongCrossRef(downloadPlaylist.playlistEntityId, song.songEntityId))
        downloadPlaylist.songCount = linkDao.countSongs(downloadPlaylist.playlistEntityId)
        downloadPlaylist.cover = parsePlaylistCover(song.cover)
        database.playlistDao().update(downloadPlaylist)
    }
}
