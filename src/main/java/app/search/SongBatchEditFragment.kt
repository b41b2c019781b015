/*
 * A batch-edit screen for songs, with the playlist and the songs read lazily from the fragment
 * arguments "playlist" and "list". onViewCreated gives the playlist to the view model and wires
 * the delete, add and move buttons, and each button acts only when some item is checked. Delete
 * first asks for confirmation, and ConfirmDeleteListener handles the confirm button. The playlist
 * type decides which buttons are visible. observeViewModel loads the songs, and FORCE_LOADING
 * events show or dismiss the blocking dialog.
 */
package app.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.music.your.v2.R
import app.ui.list.SelectableSongAdapter
import app.ui.list.SelectionManager
import app.di.App
import app.ui.binding.FragmentBatchEditBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui2.AddToPlaylistDialog
import app.ui.list.DismissClickListener
import app.ui2.LoginPromptDialog
import app.viewmodel.ListViewModelBase
import app.viewmodel.SongBatchEditViewModel

class SongBatchEditFragment : BatchEditFragment<Song>() {

    private var playlist: Playlist? = null
    override val viewModel by viewModels<SongBatchEditViewModel>()
    private var songs: ArrayList<Song>? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The !! throws if the arguments hold no "playlist".
        viewModel.playlist = getPlaylist()!!
        val binding = binding as FragmentBatchEditBinding
        // Delete is shown for four types and sort for three, so a HISTORY playlist shows delete
        // but not sort.
        binding.delete.visibility =
            if (listOf(
                    "FAVORITE",
                    "CREATED",
                    "DOWNLOAD",
                    "HISTORY"
                ).contains(getPlaylist()!!.type)
            )
                View.VISIBLE
            else
                View.GONE
        binding.delete.setOnClickListener(NormalClickListener {
            // With nothing checked, a tap does nothing and no dialog opens.
            val list = adapter.items.filter { it.checked }
            if (list.isNotEmpty()) {
                MaterialAlertDialogBuilder(requireActivity(), R.style.CustomDialog)
                    .setTitle(R.string.delete)
                    .setMessage(R.string.delete_selected_msg)
                    .setNegativeButton(R.string.cancel, DismissClickListener())
                    .setPositiveButton(R.string.confirm, ConfirmDeleteListener(this))
                    .show()
            }
        })
        binding.add.setOnClickListener(NormalClickListener {
            val list = adapter.items.filter { it.checked }
            if (list.isNotEmpty()) {
                // Guests get the login prompt instead of the playlist picker, and building the
                // dialog is the whole action here.
                if (App.user.isGuest)
                    LoginPromptDialog(requireActivity())
                else
                    AddToPlaylistDialog(requireActivity(), list)
            }
        })
        // Move passes PlaylistState.lastSearchQuery and the checked songs to the repository's
        // async add.
        binding.move.setOnClickListener(NormalClickListener {
            val list = adapter.items.filter { it.checked }
            if (list.isNotEmpty()) {
                if (App.user.isGuest)
                    LoginPromptDialog(requireActivity())
                else
                    App.localRepository.addSongsToPlaylistAsync(PlaylistState.lastSearchQuery, list)
            }
        })
        binding.sort.visibility = if (isSortable()) View.VISIBLE else View.GONE
        // The spacer is only needed when sort or delete is shown
        binding.spacer.visibility =
            if (binding.sort.visibility == View.VISIBLE || binding.delete.visibility == View.VISIBLE)
                View.VISIBLE
            else
                View.GONE
    }

    override fun createAdapter(): SelectionManager<Song> {
        // This uses the same flag as the sort button, so the adapter and the button always agree.
        return SelectableSongAdapter(requireActivity(), isSortable())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The list is read once and cached, and the !! throws if "list" is missing.
        if (songs == null)
            songs = requireArguments().getParcelableArrayList("list")
        viewModel.load(songs!!)
    }

    /**
     * The parcelled playlist is cached on the first call and stays null only while the argument is
     * absent.
     */
    fun getPlaylist(): Playlist? {
        if (playlist == null)
            playlist = requireArguments().getParcelable("playlist")
        return playlist
    }

    fun isSortable(): Boolean {
        return listOf("FAVORITE", "CREATED", "DOWNLOAD")
            .contains(getPlaylist()!!.type)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // The !! throws for an event that has no message.
        when (messageEvent.message!!) {
            Message.FORCE_LOADING ->
                if (messageEvent.extraBoolean) {
                    // This check means a repeated true event does not call show on a dialog that
                    // is already visible.
                    if (!forceLoadingDialog.dialog.isShowing)
                        forceLoadingDialog.dialog.show()
                } else
                    forceLoadingDialog.dialog.dismiss()
            else -> Unit
        }
    }
}
