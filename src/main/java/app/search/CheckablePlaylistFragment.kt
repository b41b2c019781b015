/*
 * Presents playlists of one PlaylistType as a checkable list whose only visible action is deleting
 * the checked entries. The type is read once from the "type" argument and cached. onViewCreated
 * hands it to PlaylistBatchEditViewModel, and observeViewModel asks the same view model to load
 * the list for it. The delete button opens a confirmation dialog, and confirming passes this
 * fragment to ConfirmDeletePlaylistsListener.
 */
package app.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.CheckablePlaylistBinding
import app.ui.list.DismissClickListener
import app.ui.list.PlaylistAdapter
import app.viewmodel.BatchEditViewModel
import app.viewmodel.PlaylistBatchEditViewModel
import com.box.music.io.entity.Playlist
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlaylistType
import com.music.your.v2.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CheckablePlaylistFragment : BatchEditFragment<Playlist>() {

    companion object {
        private val defaultValue = 0
    }

    private var playlistType: PlaylistType? = null

    private val playlistViewModel: PlaylistBatchEditViewModel by viewModels()

    override val viewModel: BatchEditViewModel
        get() = playlistViewModel

    /**
     * Reads the argument only on first access and returns the cached value afterwards; it stays
     * null if the argument is absent, so the type!! uses below throw in that case.
     */
    private val type: PlaylistType?
        get() {
            if (playlistType == null) {
                playlistType = requireArguments().getParcelable<PlaylistType>("type")
            }
            return playlistType
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playlistViewModel.playlistType = type!!
        (binding as CheckablePlaylistBinding).delete.setOnClickListener(NormalClickListener {
            // The selection comes from shownItems, so a checked item that is not currently shown
            // is left out.
            val selected = adapter.shownItems.filter { it.checked }
            // With nothing checked the click does nothing and no dialog appears.
            if (selected.isNotEmpty()) {
                MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialog).apply {
                    setTitle(R.string.delete)
                    setMessage(R.string.delete_selected_msg)
                    setNegativeButton(R.string.cancel, DismissClickListener())
                    setPositiveButton(R.string.confirm, ConfirmDeletePlaylistsListener(this@CheckablePlaylistFragment))
                }.show()
            }
        })
        (binding as CheckablePlaylistBinding).add.visibility = View.GONE
        (binding as CheckablePlaylistBinding).favorite.visibility = View.GONE
        (binding as CheckablePlaylistBinding).spacer.visibility = View.GONE
    }

    override fun createAdapter() = PlaylistAdapter(requireContext())

    override fun observeViewModel() {
        super.observeViewModel()
        playlistViewModel.loadList(type!!)
    }
}
