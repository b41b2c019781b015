package app.viewmodel

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.App
import app.remote.RemoteRepository
import app.search.PlaylistState
import app.search.initSaveState
import app.search.loadList
import app.search.sort
import app.ui2.AddPlaylistSongDialog
import app.ui2.CreatePlaylistDialog
import app.ui2.DeleteSongConfirmListener
import app.ui2.EditPlaylistDialog
import app.ui2.confirmLatestDialog
import app.ui2.signIn
import app.ui2.waitUntil
import app.ui2.PlaylistMenu
import app.ui2.PlaylistMenuItemListener
import app.ui2.PlaylistPopupMenu
import app.ui2.MenuItemClickListener
import app.ui2.SongMenuItemClickListener
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.model.PlaylistInfo
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.PlaylistType
import com.box.music.utils.SongMenuType
import com.music.your.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** The signed-in user's playlists against the replacement server, with the database following. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistsTest {
    private lateinit var activity: MainActivity
    private val db get() = App.localRepository.database

    @Before
    fun setUp() {
        ReplacementServer.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = ReplacementServer.stop()

    private fun created() = runBlocking { db.playlistDao().getPlaylistsByType(PlaylistType.CREATED.name) }

    private fun createPlaylist(name: String): Playlist {
        val dialog = CreatePlaylistDialog(activity, null)
        dialog.binding.titleInput.setText(name)
        dialog.confirmButton.performClick()
        waitUntil("the new playlist $name") { created().any { it.name == name } }
        return created().first { it.name == name }
    }

    private fun song(id: String) = Song(songEntityId = id, songId = id, name = "name $id", artist = "artist", cover = "https://img.youtube.com/vi/$id/mqdefault.jpg")

    private fun remoteSongIds(playlistId: String) = runBlocking { RemoteRepository.fetchPlaylist(playlistId, App.token())?.map { it.songId } }

    @Test
    fun checkedPlaylistsAreDeletedTogether() {
        signIn(activity)
        val keep = createPlaylist("keep")
        val gone = createPlaylist("gone")
        val viewModel = PlaylistBatchEditViewModel().apply { playlistType = PlaylistType.CREATED }
        viewModel.loadList(PlaylistType.CREATED)
        waitUntil("the list") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); viewModel.liveList.value?.size == 2 }
        val list = viewModel.liveList.value!!.onEach { it.checked = it.playlistId == gone.playlistId }

        runBlocking { PlaylistBatchDelete(list, viewModel)() }

        assertEquals(listOf(keep.playlistId), created().map { it.playlistId })
        assertNull(remoteSongIds(gone.playlistId))
        assertEquals(emptyList<String>(), remoteSongIds(keep.playlistId))
    }

    @Test
    fun aYouTubePlaylistIsSavedAndUnsaved() = runBlocking {
        signIn(activity)
        val viewModel = YtPlaylistViewModel().apply { query = "PLsaved" }
        viewModel.initSaveState()
        assertEquals(PlaylistSaveState.NOT_SAVE, viewModel.saveState.value)
        val info = PlaylistInfo(id = "PLsaved", name = "Mix")

        YtPlaylistSaveStateUpdate(viewModel, info).run()
        assertEquals(PlaylistSaveState.SAVED, viewModel.saveState.value)
        assertEquals(listOf("PLsaved"), db.playlistDao().getPlaylistsByType(PlaylistType.YOUTUBE.name).map { it.playlistId })

        YtPlaylistSaveStateUpdate(viewModel, info).run()
        assertEquals(PlaylistSaveState.NOT_SAVE, viewModel.saveState.value)
        assertEquals(0, db.playlistDao().getPlaylistsByType(PlaylistType.YOUTUBE.name).size)
    }

    @Test
    fun playHistorySongIsRemovedThenAllCleared() {
        val history = runBlocking { db.playlistDao().getByType(PlaylistType.HISTORY.name)!! }
        runBlocking {
            listOf("h1", "h2", "h3").forEach { db.songDao().insert(song(it)) }
            db.playlistSongDao().insert(listOf("h1", "h2", "h3").map { PlaylistSongCrossRef(history.playlistEntityId, it) })
        }
        fun ids() = runBlocking { db.playlistSongDao().getSongIds(history.playlistEntityId) }

        val songMenu = SongMenuPopup(activity, View(activity), song("h2"), SongMenuType.PLAY_HISTORY, history.playlistId)
        DeleteSongConfirmListener(songMenu).onClick(ShadowDialog.getLatestDialog() ?: AlertDialog.Builder(activity).create(), 0)
        waitUntil("the removal") { ids().size == 2 }
        assertEquals(setOf("h1", "h3"), ids().toSet())
        waitUntil("the count") { runBlocking { db.playlistDao().getByType(PlaylistType.HISTORY.name)!!.songCount } == 2L }

        val menu = PlaylistMenu(activity, android.widget.ImageView(activity), history, arrayListOf())
        MenuItemClickListener(menu).onMenuItemClick(RoboMenuItem(R.id.clear_all))
        confirmLatestDialog()
        waitUntil("the cleared history") { ids().isEmpty() }
        waitUntil("the count") { runBlocking { db.playlistDao().getByType(PlaylistType.HISTORY.name)!!.songCount } == 0L }
    }

}
