/*
 * Orders the given songs by the song ids of the owner's playlist, dropping ids with no matching
 * song, then rebuilds the owner's lists through updateDownloadList. On the first run it also
 * clears isLoading and increments loadCount.
 */
package app.viewmodel

import com.box.music.io.entity.Song
import app.di.App

class HandleDownloadedJob(
    private val owner: DownloadViewModel,
    private val songs: List<Song>?
) {
    suspend fun run() {
        val list = ArrayList<Song>()
        val ids = App.localRepository.database.playlistSongDao().getSongIds(owner.playlistId)
        ids?.forEach { id ->
            songs?.find { it.songEntityId == id }?.let {
                list.add(it)
            }
        }
        if (owner.loadCount == 0) {
            DownloadViewModel.updateDownloadList(owner, list)
            owner.isLoading.value = false
            owner.loadCount++
        } else {
            DownloadViewModel.updateDownloadList(owner, list)
        }
    }
}
