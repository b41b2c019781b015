/*
 * Shows play history as a list fragment built from a Playlist parcelable held in the fragment
 * arguments. That playlist supplies the source id and the view model's playlistEntityId. Each
 * emission of the song ids observed from the Room DAO is handed to PlayHistoryHandleDataJob in a
 * background coroutine. Tapping the header cover opens a PlaylistMenu over the songs currently
 * shown.
 */
package app.search

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.di.App
import app.ui.binding.PlaylistBinding
import app.ui.list.BaseListAdapter
import app.ui.list.SongListAdapter
import app.ui2.PlaylistMenu
import app.viewmodel.PlayHistoryHandleDataJob
import app.viewmodel.PlayHistoryViewModel
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.MultiTypeItem
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongMenuType
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayHistoryFragment : BaseListFragment<MultiTypeItem>() {

    internal val viewModel by viewModels<PlayHistoryViewModel>()
    override fun getViewModel() = viewModel
    private val enabled = true
    override fun isBannerEnabled(): Boolean {
        return enabled
    }

    override fun getCoverUrl(): String {
        return ""
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    override fun getSourceId(): String {
        // Asking for the source id also sets menuType to PLAY_HISTORY as a side effect.
        viewModel.menuType = SongMenuType.PLAY_HISTORY
        return getPlaylist()!!.playlistEntityId
    }

    override fun createAdapter(): BaseListAdapter<MultiTypeItem> {
        return SongListAdapter(requireContext())
    }

    override fun setupHeader() {}
    override fun getTitle(): String {
        return getString(R.string.play_history)
    }

    override fun hasHeader(): Boolean {
        return false
    }

    private var playlist: Playlist? = null

    /**
     * Reads the "playlist" argument the first time and caches it. While it is still null, each
     * call tries again. Callers use !!, so the argument must be present.
     */
    fun getPlaylist(): Playlist? {
        if (playlist == null) {
            playlist = requireArguments().getParcelable("playlist")
        }

        return playlist
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        val message = messageEvent.message
        when (message) {
            Message.DOWNLOADED_SONG_CHANGED -> {
                // Rebinds every row with a payload, which RecyclerView passes on to the adapter's
                // payload bind, so download state refreshes.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "")
            }
            else -> {}
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Set before the observer is registered, because LiveData can deliver its current value as
        // soon as observation starts.
        viewModel.playlistEntityId = getPlaylist()!!.playlistEntityId
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each emission
        // launches a fresh coroutine on Dispatchers.Default in the view model's scope.
        App.localRepository.database.playlistSongDao().observeSongIdsByPlaylist(viewModel.historyId).observe(viewLifecycleOwner, Observer { t ->
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                PlayHistoryHandleDataJob(viewModel,t)
            }
        })
    }

    override fun otherFunction() {
        val header = (binding as PlaylistBinding).header
        // The cover is made visible because it is the anchor view for the PlaylistMenu.
        header.cover.visibility = View.VISIBLE
        header.cover.setOnClickListener(NormalClickListener {
            PlaylistMenu(
                requireContext(),
                header.cover,
                getPlaylist()!!,
                viewModel.extractSongs(adapter.shownItems)
            )
        })
    }

}
