package app.remote

import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.io.entity.User
import com.box.music.model.AppUpdate
import com.box.music.model.LoginRequest
import com.box.music.model.PlaylistInfo
import com.box.music.model.SongCommentInfo
import com.box.music.model.SongCommentRequestBody
import com.box.music.model.SongInfo
import com.box.music.ui.activity.FetchAppUpdate
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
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

/** The backend calls through RemoteRepository and the request classes, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class RemoteRepositoryTest {

    @Before
    fun startServer() {
        ReplacementServer.start()
    }

    @After
    fun stopServer() = ReplacementServer.stop()

    private fun json(value: Any) = Gson().toJson(value).toRequestBody("application/json".toMediaType())

    private suspend fun signIn(): String {
        val info = handleRequest { LoginContinuation(json(LoginRequest(deviceId = "d1", name = "Ann", googleId = "g1"))) }!!
        App.user = User(isGuest = false, token = info.token)
        return info.token
    }

    @Test
    fun splashLoadersGetTheConfigs() = runBlocking {
        val first = RemoteRepository.remoteConfig()!!
        assertTrue(first.downloadable)
        // each start counts once more
        assertEquals(first.activityCount + 1, RemoteRepository.remoteConfig()!!.activityCount)
        assertEquals(210L, RemoteRepository.fetchAppUpdate()!!.versionCode)
        assertEquals("pangle", RemoteRepository.fetchAdConfig()!!.type)
        assertEquals("support@app.example", RemoteRepository.fetchOneConfig()!!.feedbackEmail)
        assertEquals("127.0.0.1", handleRequest(IpAddressContinuation()))
        assertEquals("AU", handleRequest { IpInfoContinuation() }!!.country_code)
    }

    @Test
    fun signInAndPlaylistSync() = runBlocking {
        val token = signIn()
        val created = createPlaylist(json(PlaylistInfo(name = "Road trip")))!!
        assertTrue(RemoteRepository.updatePlaylist(created.copy(name = "Road trip 2")))
        val songs = listOf(SongInfo(id = "aQ1sunrise0", name = "Sunrise Avenue"), SongInfo(id = "bR2harbor00", name = "Harbor Lights"))
        val added = handleRequest(AddSong(mapOf("playlistId" to created.id), json(songs)))!!
        assertEquals(2L, added.data!!.songCount)
        // the playlist's songs come back with the token as Authorization
        val fetched = RemoteRepository.fetchPlaylist(created.id, token)!!
        assertEquals(listOf("Sunrise Avenue", "Harbor Lights"), fetched.map { it.name })
        // the order goes out numbered from the bottom (SongBatchEditViewModel reverses the shown list)
        assertTrue(RemoteRepository.syncSongs(created.id, fetched))
        assertEquals(listOf("Harbor Lights", "Sunrise Avenue"), RemoteRepository.fetchPlaylist(created.id, token)!!.map { it.name })
        val removed = handleRequest { removeSongCoroutine(mapOf("playlistId" to created.id), json(listOf("aQ1sunrise0"))) } as com.box.music.model.BaseResponse<*>
        assertEquals(1L, (removed.data as PlaylistInfo).songCount)

        assertTrue(RemoteRepository.savePlaylist(listOf(PlaylistInfo(id = "PLchill000002", name = "Chill Evening"))))
        var playlists = handleRequest { userPlaylists(token) }!!.data!!
        assertEquals(listOf("Road trip 2"), playlists.created.map { it.name })
        assertEquals(listOf("PLchill000002"), playlists.saved.map { it.id })
        assertTrue(RemoteRepository.syncPlaylists(listOf(Playlist(playlistId = created.id))))
        assertTrue(RemoteRepository.removeSavedPlaylist(listOf("PLchill000002")))
        assertTrue(RemoteRepository.deletePlaylist(listOf(created.id)))
        playlists = handleRequest { userPlaylists(token) }!!.data!!
        assertTrue(playlists.created.isEmpty() && playlists.saved.isEmpty())
    }

    @Test
    fun commentsFeedbackAndEvents() = runBlocking {
        signIn()
        val song = SongInfo(id = "cS3paper000", name = "Paper Planes Again")
        val comment = handleRequest(AddSongComment(json(SongCommentRequestBody(song, SongCommentInfo(content = "Great")))))!!
        assertEquals("Ann", comment.fromUserName)
        assertEquals(1, RemoteRepository.getSongCommentCount("cS3paper000"))
        assertEquals(listOf("Great"), getSongComments(mapOf("songId" to "cS3paper000"))!!.map { it.content })
        assertEquals(true, deleteSongComment(mapOf("id" to comment.id.toString())))
        assertEquals(0, RemoteRepository.getSongCommentCount("cS3paper000"))

        assertTrue(RemoteRepository.sendFeedback("It crashes", ""))
        assertEquals("It crashes", ReplacementServer.backend().feedback.last()["content"])
        RemoteRepository.onSongPlay(Song(songId = "cS3paper000", name = "Paper Planes Again", artist = "Mila Stone"))
        assertTrue(ReplacementServer.backend().events.last().contains("<cS3paper000> <Paper Planes Again> <Mila Stone>"))
        assertEquals(listOf("Night Drive"), keywordRequest(mapOf("keywords" to "night")).handleRequest()!!.map { it.name })
    }

    @Test
    fun serverDownGivesNullAndTheCallerFallsBack() = runBlocking {
        ReplacementServer.stop()
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9")
        try {
            assertNull(RemoteRepository.remoteConfig())
            assertFalse(RemoteRepository.sendFeedback("x", ""))
            assertEquals(0, RemoteRepository.getSongCommentCount("cS3paper000"))
            App.appUpdate = AppUpdate(versionCode = 99)
            FetchAppUpdate()
            assertEquals(AppUpdate(), App.appUpdate)
        } finally {
            System.clearProperty(ServerSetting.PROPERTY)
        }
    }
}
