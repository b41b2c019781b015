/*
 * Runs when the delete-confirmation dialog's button is clicked. It starts a PlaylistBatchDelete
 * over the items the owner fragment's adapter is showing, on the view model's own dispatcher.
 */
package app.search

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.viewmodel.PlaylistBatchDelete
import app.viewmodel.PlaylistBatchEditViewModel
import kotlinx.coroutines.launch

class ConfirmDeletePlaylistsListener(private val owner: CheckablePlaylistFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = owner.viewModel as PlaylistBatchEditViewModel
        // This list is read before the coroutine starts, so the deletion acts on the items shown
        // at the moment of the click.
        val songs = owner.adapter.shownItems
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            PlaylistBatchDelete(songs,viewModel)()
        }
    }
}
