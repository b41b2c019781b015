package app.search

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.viewmodel.deleteSongs
import kotlinx.coroutines.launch

class ConfirmDeleteListener(private val fragment: PlaylistDetailFragment2) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Runs only from the confirm button, and that dialog opens only when an item is checked.
        fragment.viewModel.viewModelScope.launch(fragment.viewModel.exceptionHandler) { deleteSongs(fragment.adapter.items, fragment.viewModel) }
    }
}
