package app.search

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.App
import app.image.CoverPlaceholder
import app.ui.TabSelectionListener
import app.ui.binding.MeFragmentBinding
import app.ui.list.DismissClickListener
import app.ui.list.MenuHost
import app.viewmodel.MeViewModel
import app.viewmodel.PlayFavoriteSongsTask
import app.viewmodel.UpdateFavoriteSongsCoroutine
import app.viewmodel.handleDownloadPlaylist
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.dp
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.ga2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The Me tab: the user's profile, the favourite playlist, the download / history / local music rows
 * and the user's created and saved playlists.
 */
class MePageFragment : BaseSearchFragment<MeFragmentBinding>({ inflater, container ->
    MeFragmentBinder(inflater, container) as MeFragmentBinding
}) {

    val playlistViewModel by viewModels<MeViewModel>()
    lateinit var adapter: MenuHost
    private var favoritePlaylist: Playlist? = null
    private var downloadPlaylist: Playlist? = null
    private var historyPlaylist: Playlist? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.updatePadding(top = ga2.i)
        adapter = MenuHost(requireContext())
        binding.rvMyPlaylist.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyPlaylist.adapter = adapter
        binding.rvMyPlaylist.updatePadding(bottom = ga2.h + ga2.j + 56.dp(requireContext()))

        binding.itemUsername.setOnClickListener(GuestClickListener(this))
        binding.swipeRefresh.setOnRefreshListener(CrashlyticsRefreshHandler(this))
        binding.header.itemDownload.setOnClickListener(NormalClickListener {
            downloadPlaylist?.let { post(MessageEvent(Message.DOWNLOAD).apply { playlist = it }) }
        })
        binding.header.itemHistory.setOnClickListener(NormalClickListener {
            historyPlaylist?.let { post(MessageEvent(Message.PLAY_HISTORY_PLAYLIST).apply { playlist = it }) }
        })
        binding.header.itemLocalMusic.setOnClickListener(NormalClickListener {
            post(MessageEvent(Message.LOCAL_MUSIC))
        })
        binding.favorite.root.setOnClickListener(NormalClickListener {
            favoritePlaylist?.let { post(MessageEvent(Message.BACKEND_PLAYLIST).apply { playlist = it }) }
        })
        binding.favorite.play.setOnClickListener(NormalClickListener {
            playlistViewModel.viewModelScope.launch(playlistViewModel.exceptionHandler) { PlayFavoriteSongsTask().run() }
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.created_playlist))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.saved_playlist))
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = if (tab.position == 0) 0 else adapter.findSavedHeaderPosition()
                (binding.rvMyPlaylist.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        })

        playlistViewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(RefreshObserver(this)))
        playlistViewModel.scrollPlaylists.observe(viewLifecycleOwner, ObserverWrapper(PlaylistListObserver(this)))
        playlistViewModel.downloadProgress.observe(viewLifecycleOwner, ObserverWrapper(DescriptionBinder(this)))
        playlistViewModel.favoritePlaylist.observe(viewLifecycleOwner) { playlist ->
            favoritePlaylist = playlist
            binding.favorite.title.setText(R.string.favorite)
            binding.favorite.subtitle.text = getString(R.string.playlist_song_count).format(playlist?.songCount ?: 0)
            Glide.with(requireContext()).load(playlist?.cover).apply(CoverPlaceholder.options()).into(binding.favorite.cover)
            if (playlist != null) {
                PlaylistState.lastSearchQuery = playlist.playlistId
                playlistViewModel.viewModelScope.launch(playlistViewModel.exceptionHandler) {
                    UpdateFavoriteSongsCoroutine(
                        App.localRepository.database.playlistSongDao().getSongsInPlaylist(playlist.playlistEntityId) ?: listOf()
                    ).invoke()
                }
            }
        }
        playlistViewModel.createdPlaylist.observe(viewLifecycleOwner) { playlist ->
            downloadPlaylist = playlist
            if (playlist != null) {
                playlistViewModel.viewModelScope.launch(playlistViewModel.exceptionHandler) {
                    handleDownloadPlaylist(playlist, playlistViewModel)
                }
            }
        }
        playlistViewModel.historyPlaylist.observe(viewLifecycleOwner) { playlist ->
            historyPlaylist = playlist
        }
        updateUser()
        playlistViewModel.updateScrollPlaylist()
    }

    private fun post(event: MessageEvent) {
        EventBus.getDefault().post(event)
    }

    private fun updateUser() {
        UserProfileUpdater(this)(if (App.user.isGuest) null else App.user)
    }

    fun showSignOutDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialog)
            .setTitle(R.string.sign_out)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.confirm, DialogConfirmListener(this))
            .show()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            Message.CURRENT_USER_CHANGED, Message.GOOGLE_SIGN_IN_FINISHED -> {
                updateUser()
                playlistViewModel.updateScrollPlaylist()
            }
            Message.USER_PLAYLISTS_CHANGED, Message.USER_PLAYLIST_DELETE, Message.BATCH_PLAYLIST_CHANGED -> playlistViewModel.updateScrollPlaylist()
            else -> {}
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
