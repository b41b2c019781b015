package app.remote

import app.di.App
import app.playback.PlayerQueue
import app.viewmodel.meLoginCoroutine
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.RemoteConfig
import com.box.music.io.entity.Song
import com.box.music.model.LoginRequest
import com.box.music.utils.PlaylistType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.ReplacementServer
import kotlin.concurrent.thread

/** The app's LocalRepository (made by MyApp at start) on its Room database. */
@RunWith(RobolectricTestRunner::class)
class LocalRepositoryTest {
    private val repository get() = App.localRepository
    private val db get() = repository.database

    @Before
    fun emptyDatabase() {
        thread { db.clearAllTables() }.join()
    }

    @After
    fun stopServer() = ReplacementServer.stop()

    private fun song(id: String) = Song(songEntityId = id, songId = id, name = "name $id", artist = "artist", cover = "https://img.youtube.com/vi/$id/mqdefault.jpg")

    /** Waits (up to 10 s) for work the repository hands to a background coroutine. */
    private suspend fun waitFor(condition: suspend () -> Boolean) {
        repeat(200) { if (condition()) return; delay(50) }
        assertTrue("timed out", condition())
    }

    @Test
    fun guestUserAndItsPlaylistsAreCreatedOnce() = runBlocking {
        repository.updateCurrentUser()
        assertTrue(App.currentUser.isGuest)
        assertEquals(App.currentUser, db.userDao().getGuestUser())
        for (type in listOf(PlaylistType.HISTORY, PlaylistType.PLAYER, PlaylistType.DOWNLOAD)) {
            assertEquals(type.name, 1, db.playlistDao().getPlaylistsByType(type.name).size)
        }
        assertNull(db.playlistDao().getByType(PlaylistType.PLAYER_LAST.name))

        // the next start adds the last-queue playlist, and nothing twice
        repository.updateCurrentUser()
        repository.updateCurrentUser()
        for (type in PlaylistType.values().filter { it.name in setOf("HISTORY", "PLAYER", "DOWNLOAD", "PLAYER_LAST") }) {
            assertEquals(type.name, 1, db.playlistDao().getPlaylistsByType(type.name).size)
        }
    }

    @Test
    fun playQueueIsRestoredInItsOrder() = runBlocking {
        repository.updateCurrentUser()
        val queue = listOf(song("a"), song("b"), song("c"), song("local-1").apply { type = "LOCAL" })
        PlayerQueue.songs.clear()
        PlayerQueue.songs.addAll(queue)
        // "b" finished downloading while the queue still holds it as it was
        db.songDao().updateSong(song("b").apply { downloadStatus = "DONE"; localPath = "/music/b.m4a" })
        repository.savePlayQueue()
        waitFor { !QueueSaveState.saving && db.playlistDao().getByType(PlaylistType.PLAYER.name)!!.songCount == 4L }
        assertEquals("DONE /music/b.m4a", db.songDao().getSongById("b")!!.run { "$downloadStatus $localPath" })

        PlayerQueue.songs.clear()
        repository.initPlayQueue()
        assertEquals(listOf("a", "b", "c", "local-1"), PlayerQueue.songs.map { it.songEntityId })

        // the queue before the last one, as the play queue dialog's second tab shows it after a restart
        repository.updateCurrentUser() // a later start adds the guest's last-queue playlist
        PlayerQueue.originalSongs.clear()
        PlayerQueue.originalSongs.addAll(queue)
        saveLastPlayQueue(repository)
        PlayerQueue.originalSongs.clear()
        repository.initLastPlayQueue()
        assertEquals(listOf("a", "b", "c", "local-1"), PlayerQueue.lastQueue.map { it.songEntityId })
    }

    @Test
    fun playHistoryKeepsTheNewest1000() = runBlocking {
        repository.updateCurrentUser()
        val history = db.playlistDao().getByType(PlaylistType.HISTORY.name)!!
        db.playlistSongDao().insert((1..1003).map { PlaylistSongCrossRef(history.playlistEntityId, "s$it") })

        repository.deleteOldPlayHistory()

        val ids = db.playlistSongDao().getSongIds(history.playlistEntityId)
        assertEquals(1000, ids.size)
        assertEquals("s1003", ids.first())
        assertEquals("s4", ids.last())
        assertEquals(1000L, db.playlistDao().getByType(PlaylistType.HISTORY.name)!!.songCount)
    }

    @Test
    fun remoteConfigIsStoredAndReadAtTheNextStart() = runBlocking {
        ReplacementServer.start()
        repository.updateCurrentUser()
        repository.updateRemoteConfig()
        val stored: RemoteConfig = db.remoteConfigDao().get()!!
        assertTrue(stored.bgEnable)
        assertEquals(stored.bgEnable, App.remoteConfig!!.bgEnable)

        // the next start reads the stored config
        db.remoteConfigDao().save(stored.apply { lucky = 0.25f; remark = "User"; activityCount = 40 })
        repository.updateRemoteConfig()
        assertEquals(0.25f, App.remoteConfig!!.lucky)
        assertEquals(40, App.remoteConfig!!.activityCount)
    }

    @Test
    fun signInStoresTheUserAndSignOutRemovesIt() = runBlocking {
        ReplacementServer.start()
        repository.updateCurrentUser()
        meLoginCoroutine(LoginRequest(name = "me", googleId = "g2"))
        val user = db.userDao().getLoginUser()!!
        assertEquals(user, App.currentUser)
        assertEquals("me", user.name)
        assertTrue(user.backendUserId != 0L)
        assertEquals(1, db.playlistDao().getPlaylistsByType(PlaylistType.FAVORITE.name).size)

        repository.logout()
        assertNull(db.userDao().getLoginUser())
        assertTrue(App.currentUser.isGuest)
        assertEquals(0, db.playlistDao().getPlaylistsByType(PlaylistType.FAVORITE.name).size)
        assertEquals(1, db.playlistDao().getPlaylistsByType(PlaylistType.HISTORY.name).size)
    }

    @Test
    fun favouriteSongAddedAndRemoved() = runBlocking {
        ReplacementServer.start()
        repository.updateCurrentUser()
        meLoginCoroutine(LoginRequest(name = "me", googleId = "g1"))
        assertFalse(App.currentUser.isGuest)
        val favorite: Playlist = db.playlistDao().getPlaylistsByType(PlaylistType.FAVORITE.name).single()
        // the Me page keeps the favourite playlist's id here
        app.search.PlaylistState.lastSearchQuery = favorite.playlistId

        repository.addSongsToPlaylistAsync(favorite.playlistId, listOf(song("fav")))
        waitFor { db.playlistSongDao().getSongIds(favorite.playlistEntityId) == listOf("fav") }
        assertNotNull(db.songDao().getSongById("fav"))
        waitFor { db.playlistDao().get(favorite.playlistId, App.currentUser.userId)!!.songCount == 1L }

        repository.removeSongsFromPlaylistAsync(favorite.playlistId, listOf(song("fav")))
        waitFor { db.playlistSongDao().getSongIds(favorite.playlistEntityId).isEmpty() }
        waitFor { db.playlistDao().get(favorite.playlistId, App.currentUser.userId)!!.songCount == 0L }
    }
}
