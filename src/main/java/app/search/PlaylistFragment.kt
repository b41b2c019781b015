/*
 * Shows a backend playlist's songs as a list screen, with the playlist read from the fragment
 * arguments and BackendPlaylistViewModel as the data source. Two observers on resultLiveData
 * update the song count and the cover, then start playlist and favourite-song update coroutines. A
 * database observer keeps the header title and private badge in step with the stored playlist.
 * Message events add or remove a single song in place, reload on batch changes and redraw rows
 * when downloads change. A playlist whose id equals PlaylistState.lastSearchQuery gets the
 * favourite title and has its private badge hidden.
 */
package app.search

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.list.BaseListAdapter
import app.ui.list.SongListAdapter
import app.ui2.PlaylistMenu
import app.viewmodel.BackendPlaylistViewModel
import app.viewmodel.FunctionPredicate
import app.viewmodel.SongEntityMatcher
import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.MultiTypeItem
import com.box.music.utils.MultiType
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongMenuType
import com.box.music.utils.isDebug
import com.box.music.utils.logInfo
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Playlist Screen
 */
class PlaylistFragment : BaseListFragment<MultiTypeItem>() {

  override fun createAdapter(): BaseListAdapter<MultiTypeItem> = SongListAdapter(requireContext())

  override fun getCoverUrl(): String = playlistCover
  private var playlistCover = ""

  override fun setupHeader() = Unit

  internal val viewModel by viewModels<BackendPlaylistViewModel>()
  override fun getViewModel() = viewModel
  /**
   * Besides returning the id, this sets viewModel.menuType: "FAVORITE" maps to FAVORITE, "CREATED"
   * to CREATED and any other type to NORMAL. It throws if the "playlist" argument is missing.
   */
  override fun getSourceId() = playlist!!.let { playlist ->
    viewModel.menuType = when (playlist.type) {
      "FAVORITE" -> SongMenuType.FAVORITE
      "CREATED" -> SongMenuType.CREATED
      else -> SongMenuType.NORMAL
    }
    isDebug()
    playlist.playlistId
  }


  override fun initObservers() {
    super.initObservers()
    viewModel.resultLiveData.observe(viewLifecycleOwner) { items ->
      val size  = items.count { it.type == MultiType.SONG }
      binding.songCount.text = getString(R.string.playlist_song_count).format(size)
    }
    // cover handler
    viewModel.resultLiveData.observe(viewLifecycleOwner) { items ->
      val songs = viewModel.extractSongs(items)
      // The cover comes from the first song; an empty result passes "" to parsePlaylistCover.
      val cover = parsePlaylistCover(if (songs.size > 0) songs[0].cover else "")
      // updateCover runs only when the parsed cover differs, so repeated emissions with the same
      // first song do not reload it.
      if (playlistCover != cover) {
        playlistCover = cover
        updateCover()
      }
      val vm = viewModel
      val playlist = playlist!!
      // Runs on every emission, inside viewModelScope, so it is cancelled when the view model is
      // cleared.
      vm.viewModelScope.launch {
        updatePlaylistCoroutine(vm, playlist)
      }
      if (playlist.playlistId == PlaylistState.lastSearchQuery) {
        // GlobalScope is not tied to the fragment or view model, so this IO work keeps running
        // after the screen closes.
        GlobalScope.launch(Dispatchers.IO) {
          updateFavoriteSongsCoroutine(songs)
        }
      }
    }
    // playlist changed
    App.instance.database.playlistDao().observePlaylist(playlist!!.playlistId).observe(viewLifecycleOwner) { playlist ->
      if (playlist == null) return@observe
      // Decided from the argument playlist rather than the emitted row; the favourite layout keeps
      // its own title and always hides the private badge.
      val useFavoriteLayout = this@PlaylistFragment.playlist!!.playlistId == PlaylistState.lastSearchQuery
      if (useFavoriteLayout) {
        binding.headerPrivate.isVisible = false
      } else {
        binding.headerLayout.title.text = playlist.name
        binding.playlistName.text = playlist.name
        binding.headerPrivate.isVisible = playlist.isPrivate
      }
    }
  }

  @SuppressLint("RestrictedApi")
  override fun onDataReady() {
    binding.headerBlur.alpha = 0f
    binding.headerFavorite.isVisible = false
    binding.headerLayout.otherFunction.apply {
      isVisible = true
      // The menu receives the adapter's currently shown items, so it acts on what is on screen.
      setOnClickListener(NormalClickListener {
        PlaylistMenu(
          context = requireContext(),
          view = this,
          playlist = playlist!!,
          songs = viewModel.extractSongs(adapter.shownItems)
        )
      })
    }
  }

  override fun getTitle(): String
    = playlist!!.let { playlist ->
      if (playlist.playlistId == PlaylistState.lastSearchQuery)
        getString(R.string.favorite)
      else
        playlist.name
    }

  private var cachedPlaylist: Playlist? = null

  // lazily read from the fragment arguments and cached
  val playlist: Playlist?
    get() {
      if (cachedPlaylist == null) {
        // Read once and cached; if the argument is absent the field stays null, is read again on
        // the next access, and callers using !! throw.
        cachedPlaylist = requireArguments().getParcelable("playlist")
      }
      return cachedPlaylist
    }

  override fun hasHeader() = true
  override fun isBannerEnabled() = true
  override val isCollapsible = true
  override val isSwipeable = true

  // message event subscriber
  override fun onMessageEvent(messageEvent: MessageEvent) {
    super.onMessageEvent(messageEvent)
    when (val message = messageEvent.message) {
      Message.BACKEND_PLAYLIST_SONG_ADD -> {
        val playlistId = messageEvent.extraString
        if (playlistId == playlist!!.playlistId) {
          val vm = viewModel
          val song = messageEvent.song!!
          val items = vm.items
          // Matching by songId means a song already in the list is not added twice.
          val inserted = items.find { it.type == MultiType.SONG && it.songPack?.song?.songId == song.songId }
          if (inserted == null) {
            val songs = vm.extractSongs(items)
            songs.add(0, song)
            // The new song goes first, and buildItems regenerates the whole item list before
            // vm.items is replaced and republished.
            val newItems = vm.buildItems(songs)
            vm.items.clear()
            vm.items.addAll(newItems)
            vm.resultLiveData.value = vm.items
          }
        }
      }
      Message.BACKEND_PLAYLIST_SONG_DELETE -> {
        val playlistId = messageEvent.extraString
        if (playlistId == playlist!!.playlistId) {
          val vm = viewModel
          val song = messageEvent.song!!
          val items = vm.items
          items.removeIf(
            FunctionPredicate(SongEntityMatcher(
              song = song
            ))
          )
          val empty = vm.extractSongs(items).isEmpty()
          // When no songs remain, an empty list is published even if non-song items are still in
          // vm.items.
          if (empty) {
            vm.resultLiveData.value = mutableListOf()
          } else {
            vm.resultLiveData.value = items
          }
        }
      }
      Message.BATCH_SONG_CHANGED -> {
        val playlist = messageEvent.playlist
        if (playlist?.playlistId == sourceId) {
          viewModel.run {
            // Resetting page to 1 makes the reload start from the first page.
            page = 1
            requestData(
              id = sourceId,
              silentFailure = false,
              showMessage = false,
            )
          }
          logInfo("BATCH_SONG_CHANGED")
        }
      }
      Message.DOWNLOADED_SONG_CHANGED -> {
        // Rebinds every row with a non-null payload, so the adapter can refresh download state
        // without a full data change.
        adapter.notifyItemRangeChanged(
          /* positionStart = */ 0,
          /* itemCount = */ adapter.itemCount,
          /* payload = */ ""
        )
      }
      else -> {}
    }
  }
}
