/*
 * Shows the songs of the playlist given by the "playlistInfo" argument, with search, filter and a
 * header song count. YtPlaylistViewModel supplies the list and a save state that drives the save
 * button and loading indicator. Save runs YtPlaylistSaveStateUpdate for signed-in users and opens
 * a login dialog for guests. The more button opens YtPlaylistPopupMenu with the shown songs.
 */
package app.search

import android.view.View
import androidx.fragment.app.viewModels
import app.di.App
import app.ui.binding.PlaylistBinding
import app.ui.list.SongListAdapter
import app.ui2.GoogleLoginDialog
import app.ui2.YtPlaylistPopupMenu
import app.viewmodel.YtPlaylistViewModel
import app.viewmodel.YtPlaylistSaveStateUpdate
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.box.music.io.entity.parse
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.MultiTypeItem
import com.box.music.model.PlaylistInfo
import com.box.music.utils.MultiType
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.PlaylistType
import com.music.your.v2.R

class PlaylistDetailFragment : BaseListFragment<MultiTypeItem>() {

    private var playlistInfo: PlaylistInfo? = null

    internal val viewModel: YtPlaylistViewModel by viewModels()
    override fun getViewModel() = viewModel

    override val enableSearch = true
    override val enableFilter = true

    /**
     * Returned as the cover URL, and used as the saved cover when no list item yields one.
     */
    var coverFallback = ""
    override fun getCoverUrl(): String
        = coverFallback

    /**
     * Throws if the playlistInfo argument is missing, as do the other !! uses of getPlaylistInfo.
     */
    override fun getSourceId(): String
        = getPlaylistInfo()!!.id

    override fun releaseResources() {
        super.releaseResources()
        viewModel.loader.close()
    }

    override fun hasSearchBar() = true

    override fun createAdapter() = SongListAdapter(requireContext())

    override fun setupHeader() {}
    override fun hasHeader() = true
    override fun isBannerEnabled() = true

    override fun initObservers() {
        super.initObservers()
        // Counts only items of type MultiType.SONG, so other item types in the result are
        // excluded.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { songs ->
            (binding as PlaylistBinding).songCount.text = String.format(getString(R.string.playlist_song_count), songs.filter { it.type == MultiType.SONG }.size)
        }
        viewModel.initSaveState()
        viewModel.saveState.observe(viewLifecycleOwner) {
            when (it) {
                PlaylistSaveState.NOT_SAVE -> {
                    (binding as PlaylistBinding).loading.root.alpha = 0f
                    (binding as PlaylistBinding).save.isActivated = false
                }
                PlaylistSaveState.SAVED -> {
                    (binding as PlaylistBinding).loading.root.alpha = 0f
                    (binding as PlaylistBinding).save.isActivated = true
                }
                // Only the loading view changes here; the save button keeps its previous activated
                // state until the next state arrives.
                PlaylistSaveState.IN_OPERATION -> {
                    (binding as PlaylistBinding).loading.root.alpha = 1f
                }
                else -> {}
            }
        }
    }

    override fun otherFunction() {
        (binding as PlaylistBinding).loading.root.alpha = 0f
        (binding as PlaylistBinding).headerPrivate.visibility = View.GONE
        (binding as PlaylistBinding).save.setOnClickListener(NormalClickListener {
            if (!App.user.isGuest()) {
                val info = getPlaylistInfo()!!
                // Takes the first item with a song pack. If there is none, or its song or cover is
                // null, coverFallback is used.
                val cover = adapter.allItems.find { it.songPack != null }?.songPack?.song?.cover ?: coverFallback
                // Saves a copy of the info whose songCount is the number of all adapter items, run
                // in the view model's scope with its exceptionHandler.
                viewModel.viewModelScope.launch(viewModel.exceptionHandler) { YtPlaylistSaveStateUpdate(viewModel, info.copy(cover = cover, songCount = adapter.allItems.size.toLong())).run() }
            } else {
                GoogleLoginDialog(requireContext())
            }
        })
        (binding as PlaylistBinding).toolbar.more.apply {
            visibility = View.VISIBLE
            setOnClickListener(NormalClickListener {
                YtPlaylistPopupMenu(requireContext(), this, getPlaylistInfo()!!.parse(PlaylistType.YOUTUBE, App.user.userId), viewModel.extractSongs(adapter.shownItems))
            })
        }
    }

    override fun getTitle() = getPlaylistInfo()!!.name

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            // Notifies every position with an empty-string payload, so the adapter receives it as
            // a partial rebind.
            Message.DOWNLOADED_SONG_CHANGED -> adapter.notifyItemRangeChanged(0, adapter.itemCount, "")
            else -> {}
        }
    }

    /**
     * Parses the argument on the first call and caches it. It returns null if the arguments lack
     * it, while requireArguments throws if there are no arguments at all.
     */
    fun getPlaylistInfo(): PlaylistInfo? {
        if (playlistInfo == null) {
            playlistInfo = requireArguments().getParcelable<PlaylistInfo>("playlistInfo")
        }
        return playlistInfo
    }
}
