/*
 * Sets the view model's save state to SAVED when its query is among the saved playlist ids, and to
 * NOT_SAVE otherwise.
 */
package app.viewmodel

import com.box.music.utils.PlaylistSaveState
import app.search.PlaylistState

class YtPlaylistInitSaved(private val viewModel: YtPlaylistViewModel) {
    operator fun invoke() {
        viewModel.saveState.value =
            if (PlaylistState.savedPlaylistIds.contains(viewModel.query))
                PlaylistSaveState.SAVED
            else
                PlaylistSaveState.NOT_SAVE
    }
}
