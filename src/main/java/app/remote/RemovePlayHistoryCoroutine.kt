/*
 * Removes one song from play history through the repository's list-based call.
 */
package app.remote

import com.box.music.io.entity.Song

suspend fun removePlayHistoryCoroutine(
    repository: LocalRepository,
    song: Song
) {
    repository.removePlaylistHistorySync(listOf(song))
}
