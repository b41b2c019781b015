package app.download

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.search.DownloadFragment
import app.search.ScreenHostActivity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.di.App
import app.search.restartEventBusMainPoster
import app.ui.binding.ItemDownloadingBinding
import app.ui.list.DownloadingAdapter
import app.viewmodel.DownloadViewModel
import app.viewmodel.SongBatchEditViewModel
import app.viewmodel.deleteSongs
import com.arialyy.aria.core.inf.IEntity
import com.box.music.download.DownloadService
import com.box.music.io.entity.Song
import com.box.music.model.Downloading
import com.box.music.utils.PlaylistType
import com.box.music.utils.lastClickTime
import com.music.your.v2.R
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import replacement.ReplacementServer

/** Downloads: download() through Aria from the replacement server, DownloadService's callbacks and the download pages' view model. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    private val service = Robolectric.buildService(DownloadService::class.java)
    private val dao get() = App.localRepository.database.songDao()

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        AndroidHttp.enable(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        runBlocking { App.localRepository.updateCurrentUser() }
        App.remoteConfig = null // no config: the lucky roll lets every download go on (an earlier test's may linger)
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        ShadowStatFs.registerStats(File(appDownloadDir), 1000, 1000, 1000) // Robolectric's StatFs reports no space; Aria checks it
        service.create()
    }

    @After
    fun tearDown() {
        service.destroy()
        AndroidHttp.enable(false)
        ReplacementServer.stop()
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun waitForStatus(id: String, status: String) =
        waitFor("$id to become $status") { runBlocking { dao.getSongById(id) }?.takeIf { it.downloadStatus == status } }

    private fun downloads() = runBlocking { App.localRepository.database.playlistDao().getByType(PlaylistType.DOWNLOAD.name)!! }

    private fun bytesOf(song: Song) = App.getMyApp().contentResolver.openInputStream(Uri.parse(song.localPath))!!.use { it.readBytes() }

    private fun served(path: String) = URL(ReplacementServer.baseUrl() + path).openStream().use { it.readBytes() }

    /** A tap on the status icon of the song's row on the Downloading page. */
    private fun tap(task: Downloading.DownloadTask, song: Song) {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ItemDownloadingBinding.inflate(LayoutInflater.from(context), null, false)
        DownloadingAdapter.DownloadingClickAction(task, DownloadingAdapter(context), binding, song).invoke(binding.status)
    }

    private fun mp3(id: String, query: String = "") = Song(songEntityId = id, songId = id, type = "MP3",
        url = "${ReplacementServer.baseUrl()}/media/$id.mp3$query", name = "Song $id", artist = "Free Tunes")

    @Test
    fun aSongDownloadsFromTheServerToAFileAndShowsAsDownloaded() {
        download(Song(songEntityId = "youtube-eU5midnight", songId = "eU5midnight", type = "YOUTUBE", name = "Midnight Train", artist = "Ann"))
        val song = waitForStatus("youtube-eU5midnight", "DONE")
        assertArrayEquals(served("/media/eU5midnight.m4a"), bytesOf(song))

        // the Downloaded page of the download screen lists it
        val page = DownloadFragment().apply { arguments = Bundle().apply { putParcelable("playlist", downloads()) } }
        val screen = Robolectric.buildActivity(ScreenHostActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor("the Downloaded page") { page.downloadedAdapter.shownItems.mapNotNull { it.songPack?.song?.name }.takeIf { it.isNotEmpty() } }
            .let { assertEquals(listOf("Midnight Train"), it) }
        assertEquals(page.getString(R.string.downloaded) + " 1", page.pagerAdapter.pageTitles[0])
        screen.pause().stop().destroy()
    }

    @Test
    fun aFailedDownloadShowsAsFailedAndRetries() {
        ShadowStatFs.reset() // a full disk
        download(mp3("mp3-0003"))
        val song = waitForStatus("mp3-0003", "FAILED")
        val viewModel = DownloadViewModel()
        DownloadViewModel.updateDownloadList(viewModel, listOf(song))
        val failed = viewModel.downloadingData.value!!.single().downloadTask
        assertEquals(IEntity.STATE_FAIL, failed.state)

        ShadowStatFs.registerStats(File(appDownloadDir), 1000, 1000, 1000)
        tap(failed, song)
        assertArrayEquals(served("/media/mp3-0003.mp3"), bytesOf(waitForStatus("mp3-0003", "DONE")))
    }

    @Test
    fun aDownloadPausesAndResumesFromItsRowOnTheDownloadingPage() {
        download(mp3("mp3-0001", "?pace=400"))
        waitFor("the task") { runBlocking { dao.getSongById("mp3-0001") }?.takeIf { it.taskId > 0 } }
        val screen = Robolectric.buildActivity(ScreenHostActivity::class.java).setup()
        val page = DownloadFragment().apply { arguments = Bundle().apply { putParcelable("playlist", downloads()) } }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        /** The row's status icon, once the row shows the task in one of [states]. */
        fun status(vararg states: Int) = waitFor("the row in ${states.toList()}") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            page.downloadingBinding.list.findViewHolderForAdapterPosition(0)
                ?.takeIf { (page.downloadingAdapter.shownItems.singleOrNull()?.downloadTask?.state ?: -1) in states }
                ?.itemView?.findViewById<View>(R.id.status)
        }

        lastClickTime = 0
        status(IEntity.STATE_RUNNING, IEntity.STATE_PRE, IEntity.STATE_POST_PRE).performClick()
        lastClickTime = 0
        status(IEntity.STATE_STOP).performClick()
        assertEquals("ING", runBlocking { dao.getSongById("mp3-0001") }!!.downloadStatus)
        assertArrayEquals(served("/media/mp3-0001.mp3"), bytesOf(waitForStatus("mp3-0001", "DONE")))
        screen.pause().stop().destroy()
    }

    @Test
    fun deletingADownloadRemovesTheFileAndTheStatus() {
        download(mp3("mp3-0002"))
        val song = waitForStatus("mp3-0002", "DONE")
        val downloads = downloads()
        val playlistSongs = App.localRepository.database.playlistSongDao()
        assertEquals(listOf("mp3-0002"), runBlocking { playlistSongs.getSongIdsByPlaylist(downloads.playlistEntityId) })

        val file = song.copy()
        val viewModel = SongBatchEditViewModel().apply { playlist = downloads }
        runBlocking { deleteSongs(listOf(song.apply { checked = true }), viewModel) }
        waitForStatus("mp3-0002", "NOT")
        assertTrue(runCatching { bytesOf(file) }.isFailure)
        waitFor("the DOWNLOAD playlist to let it go") { runBlocking { playlistSongs.getSongIdsByPlaylist(downloads.playlistEntityId) }.takeIf { it.isEmpty() } }
    }
}
