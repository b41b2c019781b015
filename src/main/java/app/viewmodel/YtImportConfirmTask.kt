/*
 * Imports the checked playlists by saving them remotely, then locally, and posts the unchecked
 * ones back as the remaining list. isReady is true while saving, and importFinished reports the
 * outcome.
 */
package app.viewmodel

import app.di.App
import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistType

class YtImportConfirmTask(
    private val playlists: List<PlaylistInfo>,
    private val viewModel: YtImportViewModel
) {

    suspend fun run() {
        val selected = playlists.filter { it.checked }
        // With nothing checked, no LiveData is touched.
        if (selected.isEmpty()) return

        viewModel.isReady.postValue(true)
        val ok = App.remoteRepository.savePlaylist(selected)
        // On remote failure nothing is saved locally and the list is left as it was.
        if (!ok) {
            viewModel.isReady.postValue(false)
            viewModel.importFinished.postValue(false)
            return
        }

        App.localRepository.savePlaylistInfos(PlaylistType.YOUTUBE, selected)
        viewModel.playlists.postValue(playlists.filterNot { it.checked }.toMutableList())
        viewModel.isReady.postValue(false)
        viewModel.importFinished.postValue(true)
    }
}
