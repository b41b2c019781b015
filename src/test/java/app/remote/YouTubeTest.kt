package app.remote

import android.Manifest
import android.os.Looper
import app.cache.CacheWriter
import app.di.App
import app.download.YtExtract
import app.download.download
import app.search.waitUntil
import app.viewmodel.YtMusicViewModel
import com.box.music.io.entity.Song
import com.box.music.model.YtStreamInfo
import com.box.music.model.parse
import com.box.music.utils.SearchType
import com.box.music.utils.extractSong
import com.box.music.utils.fetchPage
import com.box.music.utils.ytPlaylistItems
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacement.ReplacementServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** YouTube through RemoteRepository, YtExtract and the NewPipe stand-in, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class YouTubeTest {

    private lateinit var server: String

    @Before
    fun startServer() {
        ReplacementServer.start()
        server = ReplacementServer.baseUrl()
    }

    @After
    fun stopServer() = ReplacementServer.stop()

    @Test
    fun searchPagesFollowTheContinuation() = runBlocking {
        val first = RemoteRepository.search("ar", SearchType.MUSIC).fetchPage("")!!
        assertEquals(5, extractSong(first.ytDataResult).size)
        assertTrue(first.hasMore)
        val second = RemoteRepository.searchYoutube(first.apiKey, first.searchMoreRequestBody).fetchPage(first.searchMoreRequestBody)!!
        val names = (extractSong(first.ytDataResult) + extractSong(second.ytDataResult)).map { it.name }
        assertEquals(names.distinct(), names)
        assertEquals(6, names.size)
        assertEquals(listOf("Harbor Lights"), extractSong(RemoteRepository.search("harbor", SearchType.MUSIC).fetchPage("")!!.ytDataResult).map { it.name })
        assertEquals(listOf("midnight train"), searchSuggestion("midn"))
    }

    @Test
    fun playlistPlayerAndDiscover() = runBlocking {
        val info = parse(RemoteRepository.ytBrowse("PLchill000002"))!!
        assertEquals("Chill Evening", info.name)
        assertEquals(5L, info.songCount)
        assertEquals("River Bend", ytPlaylistItems("PLchill000002")!!.first().name)
        assertEquals("Oskar Vale", RemoteRepository.ytPlayer("gW7riverbnd")!!.videoDetails!!.author)
        assertTrue(RemoteRepository.getBestCover("gW7riverbnd").endsWith("/maxresdefault.jpg"))
        assertEquals("", RemoteRepository.getBestCover("unknown0000"))
        val page = handleRequest(YtDiscoverPage("https://www.youtube.com/channel/UC-9-kyTW8ZkZNDHQJ6FgpwQ/featured"))!!
        assertTrue(page.contains("{\"responseContext") && page.contains("shelfRenderer"))
    }

    @Test
    fun aDiscoverPageWithoutItsData_endsTheLoadAsAnError() {
        // a consent page in place of the channel page
        val consent = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        consent.createContext("/") { exchange ->
            val page = "<html><body><form>Before you continue to YouTube</form></body></html>".toByteArray()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        consent.start()
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${consent.address.port}")
        try {
            val discover = YtMusicViewModel()
            waitUntil("the discover load to fail", 10_000) { discover.isError.value == true }
            assertEquals(false, discover.loading.value)
        } finally {
            consent.stop(0)
        }
    }

    @Test
    fun streamUrlIsExtracted_orTakenFromTheCacheWhileItStillPlays() = runBlocking {
        val info = YtExtract.extract("eU5midnight")
        assertTrue(info.available)
        assertEquals("$server/media/eU5midnight.m4a", info.audioBest)
        assertTrue(RemoteRepository.urlValid(info.audioBest) && RemoteRepository.urlValid(info.video360))
        // a cached entry whose URLs still answer is used as it is
        CacheWriter.write(App.ytExtractCache, "fV6golden00", info)
        assertEquals(info, YtExtract.extract("fV6golden00"))
        // one whose URLs are gone is extracted again
        CacheWriter.write(App.ytExtractCache, "hX8summer00", YtStreamInfo(true, "$server/media/old.m4a", "$server/media/old.mp4"))
        assertEquals("$server/media/hX8summer00.m4a", YtExtract.extract("hX8summer00").audioBest)
    }

    @Test
    fun failedExtraction_givesNoStream_andTheDownloadFails() {
        // an unplayable video: NewPipe says so, youtube-dl cannot run here, so no stream
        val gone = runBlocking { YtExtract.extract("oE5gone0000") }
        assertFalse(gone.available)
        assertEquals("", gone.audioBest)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        runBlocking { App.localRepository.updateCurrentUser() }
        download(Song(songEntityId = "youtube-oE5gone0000", songId = "oE5gone0000", type = "YOUTUBE", name = "Gone Song", artist = "Nobody"))
        val dao = App.localRepository.database.songDao()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { dao.getSongById("youtube-oE5gone0000") }?.downloadStatus == "NOT") return
            Thread.sleep(25)
        }
        fail("the download of an unextractable video did not end as NOT")
    }
}
