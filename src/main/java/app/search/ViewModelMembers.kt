package app.search

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseListViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModelBase
import app.viewmodel.MeViewModel
import app.viewmodel.PlayHistoryViewModel
import app.viewmodel.PlaylistBatchEditViewModel
import app.viewmodel.PlaylistBatchLoadList
import app.viewmodel.RadioViewModel
import app.viewmodel.SongBatchEditViewModel
import app.viewmodel.SortCoroutine
import app.viewmodel.YtImportConfirmTask
import app.viewmodel.YtImportViewModel
import app.viewmodel.YtPlaylistInitSaved
import app.viewmodel.YtViewModel
import app.viewmodel.YtOnListenCoroutine
import app.viewmodel.deleteSongs
import app.viewmodel.meRefreshCoroutine
import app.viewmodel.songBatchLoadCoroutine
import com.box.music.io.entity.Song
import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistType
import com.box.music.utils.dp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The view models' members under the names the screens of app.search call them by; each one is the
// view model's own member or job.

/** A list screen's loaded items, their LiveData and the page (SearchFragment, LocalMusicFragment). */
val BaseListViewModel<*>.data get() = items
val <T> BaseListViewModel<T>.data2 get() = resultLiveData
val <T> BaseListViewModel<T>.itemsLiveData get() = resultLiveData
var BaseListViewModel<*>.currentPage: Int
    get() = page
    set(value) {
        page = value
    }

/** The first page for a source id (BaseListFragment). */
fun BaseListViewModel<*>.loadData(id: String) = requestData(id)

val BaseViewModel.dispatcher get() = exceptionHandler

/** Batch editing: the list is loading; the blocking dialog (set while a sort or delete runs). */
val ListViewModelBase<*>.loading get() = isLoading
val ListViewModelBase<*>.forceLoading get() = isReady

fun <T> ListViewModelBase<T>.sort(list: List<T>) =
    viewModelScope.launch(exceptionHandler) { SortCoroutine(list, this@sort).invoke() }

fun PlaylistBatchEditViewModel.loadList(type: PlaylistType) =
    viewModelScope.launch(exceptionHandler) { PlaylistBatchLoadList(this@loadList, type)() }

fun SongBatchEditViewModel.load(list: MutableList<Song>) =
    viewModelScope.launch(exceptionHandler) { songBatchLoadCoroutine(this@load, list) }

fun SongBatchEditViewModel.delete(list: List<Song>) =
    viewModelScope.launch(exceptionHandler) { deleteSongs(list, this@delete) }

var PlayHistoryViewModel.playlistEntityId: String
    get() = historyId
    set(value) {
        historyId = value
    }

fun RadioViewModel.refresh() = getData()

fun MeViewModel.refresh() = viewModelScope.launch(exceptionHandler) { meRefreshCoroutine(this@refresh) }

fun MeViewModel.onDialogConfirmed() = logout()

fun YtImportViewModel.confirmSelection(list: List<PlaylistInfo>) =
    viewModelScope.launch(Dispatchers.IO) { YtImportConfirmTask(list, this@confirmSelection).run() }

fun app.viewmodel.YtPlaylistViewModel.initSaveState() = YtPlaylistInitSaved(this)()

fun YtViewModel.setCurrentUrl(url: String) = onUrlChanged(url)

fun YtViewModel.extractVideoId(url: String) = YtViewModel.extractVideoId(url)

fun YtViewModel.extractPlaylistId(url: String) = YtViewModel.extractPlaylistId(url)

/** Plays the video (and its playlist) in the app's player (ListenUrlAction). */
suspend fun YtViewModel.provide(videoId: String, playlistId: String?) =
    coroutineScope { YtOnListenCoroutine(this@provide, videoId, playlistId)(this) }

/** The list fragments' view model and source id as properties (ModeClickListener, PlaylistFragment). */
val <T> BaseListFragment<T>.viewModel get() = getViewModel()
val BaseListFragment<*>.sourceId get() = getSourceId()

/** Retry: back to the first page, then load it again without the loading view (ModeClickListener). */
var BaseListViewModel<*>.mode: Int
    get() = page
    set(value) {
        page = value
    }

fun BaseListViewModel<*>.loadPage(id: String, splitAccess: Boolean, withLoading: Boolean) =
    requestData(id, splitAccess, withLoading)

suspend fun updatePlaylistCoroutine(viewModel: app.viewmodel.BackendPlaylistViewModel, playlist: com.box.music.io.entity.Playlist) =
    app.viewmodel.UpdatePlaylistCoroutine(viewModel, playlist).invoke()

fun updateFavoriteSongsCoroutine(songs: List<Song>) = app.viewmodel.UpdateFavoriteSongsCoroutine(songs).invoke()

/** The search screen's hot searches and typed-text suggestions (SearchFocusObserver). */
val app.viewmodel.SearchViewModel.items get() = history
val app.viewmodel.SearchViewModel.page get() = suggestions

val app.viewmodel.MoreViewModel.updateStatus get() = status

fun PlaylistInfo.parse(type: PlaylistType, userId: String) = com.box.music.io.entity.parse(this, type, userId)

fun dp(value: Int, context: android.content.Context) = value.dp(context)

val YtImportViewModel.importDone get() = isReady

/** Parses the captured YouTube library page into the import's playlists (PageResultCallback). */
fun YtImportViewModel.parsePage(html: String) = app.viewmodel.FetchYtPlaylistsTask(html, this).run()

fun app.viewmodel.DownloadViewModel.toSongList(list: List<com.box.music.model.MultiTypeItem>) = extractSongs(list)

/** The radio tab's pages: local and top stations, topic and genre tags (RadioFragment). */
val RadioViewModel.Data.first get() = local
val RadioViewModel.Data.second get() = topic
val RadioViewModel.Data.third get() = top
val RadioViewModel.Data.fourth get() = genre

/** Discover + search bar when songs can play in the background; the notice when songs can be downloaded (HomeFragment). */
fun isLocalMode() = app.playback.PlayerState.isBgEnabled()
fun isMusicMode() = app.playback.PlayerState.isDownloadable()

/** The retry/reload forms of requestData (PlaylistFragment). */
fun BaseListViewModel<*>.requestData(id: String, silentFailure: Boolean, showMessage: Boolean) =
    requestData(query = id, splitAccess = silentFailure, withLoading = showMessage)

fun app.viewmodel.YtMusicViewModel.refresh() = loadData()

val app.viewmodel.AboutViewModel.value get() = this

fun com.box.music.io.entity.User.isGuest() = isGuest
