/*
 * Removes one song from the playlist named after the DOWNLOAD type, inside a database transaction.
 * If no such playlist exists, nothing happens.
 */
package app.remote

import com.box.music.io.entity.Song
import com.box.music.utils.PlaylistType
import androidx.room.withTransaction

suspend fun removeDownloadCoroutine(
    repository: LocalRepository,
    song: Song
) {
    val downloadPlaylist = repository.database.playlistDao()
        .getPlaylistByName(PlaylistType.DOWNLOAD.name)

    downloadPlaylist?.let { pl ->
        repository.database.withTransaction {
            removePlaylistSongCoroutine(
                repository = repository,
                playlist = pl,
                songs = listOf(song)
            )
        }
    }
}
