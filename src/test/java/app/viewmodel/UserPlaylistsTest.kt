package app.viewmodel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.App
import app.remote.RemoteRepository
import app.remote.userPlaylists
import app.search.MePageFragment
import app.search.PlaylistState
import app.search.initSaveState
import app.search.loadList
import app.search.restartEventBusMainPoster
import app.search.rowTexts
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
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.model.PlaylistInfo
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.PlaylistType
import com.box.music.utils.SongMenuType
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** The signed-in user's playlists against the replacement server, with the database following. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val db get() = App.localRepository.database

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        // A fresh start, as the splash leaves it: the stored user (a guest), no favourite known yet.
        runBlocking { App.localRepository.updateCurrentUser() }
        PlaylistState.lastSearchQuery = ""
        PlaylistState.trackedPlaylistsA.clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        ReplacementServer.stop()
    }

    /** What the Me page's playlist list shows. */
    private fun meRows() = rowTexts(activity.supportFragmentManager.fragments.filterIsInstance<MePageFragment>().single().binding.rvMyPlaylist)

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

    private fun favorite() = runBlocking { db.playlistDao().getByType(PlaylistType.FAVORITE.name) }

    private fun songMenu(song: Song, item: Int) =
        SongMenuItemClickListener(SongMenuPopup(activity, View(activity), song, SongMenuType.NORMAL)).onMenuItemClick(RoboMenuItem(item))

    @Test
    fun aPlaylistIsCreatedRenamedFilledReorderedAndDeleted() {
        signIn(activity)
        val id = createPlaylist("Road").playlistId
        fun stored() = created().single()

        PlaylistMenuItemListener(PlaylistPopupMenu(activity, View(activity), stored())).onMenuItemClick(RoboMenuItem(R.id.edit_playlist))
        ShadowDialog.getLatestDialog().findViewById<TextInputLayout>(R.id.text_input_layout).editText!!.setText("Road trip")
        confirmLatestDialog()
        waitUntil("the new name") { stored().name == "Road trip" }
        assertEquals(listOf("Road trip"), runBlocking { userPlaylists(App.token()) }.data!!.created.map { it.name })
        waitUntil("the new name on the Me page") { "Road trip" in meRows() }
        assertTrue("Road" !in meRows())

        val (a, b) = listOf(song("aQ1sunrise0"), song("bR2harbor00"))
        val sheet = AddPlaylistSongDialog(activity, listOf(a, b))
        waitUntil("the playlists to pick") { sheet.adapter.shownItems.isNotEmpty() }
        sheet.adapter.itemClickCallback!!(sheet.adapter.shownItems.single())
        waitUntil("two songs") { stored().songCount == 2L }
        assertEquals(listOf(a.songId, b.songId), remoteSongIds(id))
        waitUntil("the count on the Me page") { "2 songs" in meRows() }

        // The batch edit screen's sort button sends the order shown; the playlist's cover follows its new first song.
        SongBatchEditViewModel().apply { playlist = stored() }.sort(listOf(b, a))
        waitUntil("the new cover") { stored().cover == b.cover.parsePlaylistCover() }
        assertEquals(listOf(b.songId, a.songId), remoteSongIds(id))

        PlaylistMenuItemListener(PlaylistPopupMenu(activity, View(activity), stored())).onMenuItemClick(RoboMenuItem(R.id.delete))
        confirmLatestDialog()
        waitUntil("the deletion") { created().isEmpty() }
        waitUntil("the Me page without it") { "Road trip" !in meRows() }
        assertNull(remoteSongIds(id))
    }

    @Test
    fun aSongIsFavouritedAndUnfavouritedFromItsMenu() {
        signIn(activity)
        // The Me page learns the favourite playlist of the user who just signed in.
        waitUntil("the favourite playlist") { favorite() != null && PlaylistState.lastSearchQuery == favorite()!!.playlistId }
        val favorite = favorite()!!
        val song = song("aQ1sunrise0")
        fun stored() = runBlocking { db.playlistSongDao().getSongIds(favorite.playlistEntityId) }

        songMenu(song, R.id.add_to_favorite)
        waitUntil("the favourite song") { song.songEntityId in PlaylistState.trackedPlaylistsA }
        assertEquals(listOf(song.songEntityId), stored())
        assertEquals(listOf(song.songId), remoteSongIds(favorite.playlistId))

        songMenu(song, R.id.remove_from_favorite)
        waitUntil("no favourite song") { PlaylistState.trackedPlaylistsA.isEmpty() }
        assertEquals(emptyList<String>(), stored())
        assertEquals(emptyList<String>(), remoteSongIds(favorite.playlistId))
    }

    @Test
    fun aSignedOutUserIsAskedToSignIn() {
        signIn(activity)
        val account = App.user.backendUserId
        val me = activity.supportFragmentManager.fragments.filterIsInstance<MePageFragment>().single()
        // Signed in, the Me page's user row offers to sign out.
        me.binding.itemUsername.performClick()
        confirmLatestDialog()
        waitUntil("the sign-out") { App.user.isGuest && favorite() == null }

        // A guest's favourite asks to sign in first; the same account comes back.
        songMenu(song("aQ1sunrise0"), R.id.add_to_favorite)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.sign_in), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        confirmLatestDialog()
        waitUntil("the sign-in") { !App.user.isGuest && favorite() != null }
        assertEquals(account, App.user.backendUserId)
    }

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
