/*
 * Inside one Room transaction, resets every song returned by getDownloadingSongs to status NOT
 * with an empty path and task id -1, links each one to the playlist named DOWNLOAD, then rewrites
 * that playlist's song count and cover from its current song list. Only after the transaction
 * commits are all incomplete Aria download tasks for the given scope cancelled. Any exception is
 * caught and dropped, so the caller never learns of a failure.
 */
package app.viewmodel

import androidx.room.withTransaction
import com.arialyy.aria.core.Aria
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.parsePlaylistCover
import app.di.App
import kotlinx.coroutines.CoroutineScope

internal class ClearNotCompleteTaskJob() {
    suspend fun run(scope: CoroutineScope) {
        try {
            App.localRepository.database.withTransaction {
                // The !! throws when no DOWNLOAD playlist exists; that rolls back the transaction
                // and, because the outer catch swallows it, also skips the Aria cancellation.
                val playlistEntity = App.localRepository.database.playlistDao()
                    .getPlaylistByName("DOWNLOAD")!!
                val songs = App.localRepository.database.songDao().getDownloadingSongs()
                // Every unfinished (ING) song is reset to "NOT" with no path or
                // task and linked to the DOWNLOAD playlist.
                if (songs != null) for (song in songs) {
                    song.downloadStatus = "NOT"
                    song.localPath = ""
                    song.taskId = -1
                    App.localRepository.database.songDao().updateSongs(song)
                    App.localRepository.database.playlistSongDao()
                        .insertPlaylistSongCrossRef(
                            PlaylistSongCrossRef(
                                playlistEntity.playlistEntityId,
                                song.songEntityId
                            )
                        )
                }

                // Read after the inserts so the count includes the songs just linked; a null
                // result counts as zero songs.
                val songIds = App.localRepository.database.playlistSongDao()
                    .getSongIds(playlistEntity.playlistEntityId) ?: emptyList()
                val thumbnailSong = if (songIds.isNotEmpty()) {
                    val songId = songIds.first()
                    val songEntity =
                        App.localRepository.database.songDao().getSongById(songId)
                    songEntity
                } else null

                App.localRepository.database.playlistDao().updatePlaylists(
                    playlistEntity.apply {
                        this.songCount = songIds.size.toLong()
                        // The cover comes from the first listed song's cover, or from an empty
                        // string when the playlist is empty or that song is not found.
                        this.cover = if (this.songCount > 0 && thumbnailSong != null) {
                            (thumbnailSong.cover ?: "").parsePlaylistCover()
                        } else "".parsePlaylistCover()
                    }
                )
            }
            // cancel(true) also asks Aria to remove the partially downloaded files.
            Aria.download(scope).allNotCompleteTask.forEach {
                Aria.download(scope).load(it.id).ignoreCheckPermissions().cancel(true)
            }
        } catch (e: Exception) {
        }
    }
}
