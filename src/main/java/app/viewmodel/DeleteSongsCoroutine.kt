/*
 * Deletes the checked songs from the playlist a SongBatchEditViewModel shows, choosing how by
 * playlist type: history rows locally, created and favourite playlists through the backend, and
 * downloads by removing local files and resetting download status. When the deletion counts as
 * done, the unchecked songs become the new liveList, and loading is raised around the backend and
 * file branches.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.di.App
import app.download.deleteLocalFile
import app.download.updateSongDownloadStatus
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import org.greenrobot.eventbus.EventBus

suspend fun deleteSongs(songs: List<Song>, viewModel: SongBatchEditViewModel) {
    val checkedSongs = mutableListOf<Song>()
    songs.forEach { song ->
        if (song.checked) checkedSongs.add(song)
    }
    // With nothing checked, no repository call is made and the list stays as shown.
    if (checkedSongs.isEmpty()) return

    // Stays false for playlist types not listed below, which leaves the list unchanged.
    var deleted = false
    when(viewModel.playlist.type) {
        "HISTORY" -> {
            App.localRepository.removePlaylistHistorySync(checkedSongs)
            deleted = true
        }
        "CREATED", "FAVORITE" -> {
            viewModel.loading.value = true
            deleted = App.localRepository.removePlaylistSongWithBackendSync(
                viewModel.playlist.playlistId,
                checkedSongs
            )
            viewModel.loading.value = false
            if (!deleted) {
                EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
            }
        }
        "DOWNLOAD" -> {
            viewModel.loading.value = true
            deleted = true
            checkedSongs.forEach { song ->
                if (deleteLocalFile(song)) {
                    // Songs already marked NOT keep their localPath and status, while the others
                    // get localPath set back to url.
                    if (song.downloadStatus != DownloadStatus.NOT.name) {
                        song.localPath = song.url
                        updateSongDownloadStatus(song, DownloadStatus.NOT)
                    }
                }
            }
            viewModel.loading.value = false
        }
    }

    if (deleted) {
        val mutableList = mutableListOf<Song>()
        songs.forEach { song ->
            if (!song.checked) mutableList.add(song)
        }
        (viewModel.liveList as MutableLiveData<List<Song>>).value = mutableList
    }
}
