/*
 * Copies the player's original queue into the stored PLAYER_LAST playlist, replacing its song
 * links and song count. QueueSaveState.savingLastQueue stays raised while this runs.
 */
package app.remote

import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.utils.PlaylistType
import app.playback.PlayerQueue

suspend fun saveLastPlayQueue(repository: LocalRepository) {
    // Raised while the last play queue is being written
    QueueSaveState.savingLastQueue = true
    // The loop works on this list of copies rather than on PlayerQueue.originalSongs itself.
    val songs = PlayerQueue.originalSongs.map { it.copy() }
    val playlistDao = repository.database.playlistDao()
    val playlist = playlistDao.findByType(PlaylistType.PLAYER_LAST.name)
    // With no PLAYER_LAST playlist nothing is saved, and the flag is lowered before returning.
    if (playlist == null) {
        QueueSaveState.savingLastQueue = false
        return
    }
    val playlistSongDao = repository.database.playlistSongCrossRefDao()
    // Old links are cleared first, so the playlist holds only the current queue and no duplicates.
    playlistSongDao.deleteByPlaylistId(playlist.playlistEntityId)
    // Links are read back newest first, so the last song goes in first.
    songs.asReversed().forEach { song ->
        if (song.songEntityId.startsWith("local-")) {
            // Ids starting with "local-" go through saveLocalSong; all others use a plain insert.
            repository.database.songDao().saveLocalSong(song)
        } else {
            repository.database.songDao().insert(song)
        }
        repository.database.playlistSongCrossRefDao().insert(
            PlaylistSongCrossRef(
                playlist.playlistEntityId,
                song.songEntityId
            )
        )
    }
    // The count is the queue size, so 12 songs store 12, and an empty queue stores 0.
    playlist.songCount = songs.size.toLong()
    repository.database.playlistDao().update(playlist)
    QueueSaveState.savingLastQueue = false
}
