package app.viewmodel

import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.SearchHistory
import com.box.music.io.entity.Song
import com.box.music.utils.PlaylistType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.ReplacementServer
import kotlin.concurrent.thread

/** The search and download jobs of the view models on the app's database. */
@RunWith(RobolectricTestRunner::class)
class LocalJobsTest {
    private val db get() = App.localRepository.database

    @Before
    fun emptyDatabase() {
        thread { db.clearAllTables() }.join()
    }

    @After
    fun stopServer() = ReplacementServer.stop()

    private fun keywords() = db.query("select keyword from search_history order by rowId desc", null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun searchHistoryAddedTrimmedAndCleared() = runBlocking {
        ReplacementServer.start()
        (1..22).forEach { searchKeyword("k$it") }
        searchKeyword("k1")
        assertEquals(listOf("k1", "k22", "k21"), keywords().take(3))
        assertEquals(22, keywords().size)

        // leaving the search screen keeps the newest 20
        DestroySearchJob().run()
        assertEquals(listOf("k1") + (22 downTo 4).map { "k$it" }, keywords())

        RemoveSearchHistoryJob(SearchHistory("k22")).run()
        assertEquals(19, keywords().size)
        ClearSearchHistoryJob().run()
        assertEquals(emptyList<String>(), keywords())
    }

    @Test
    fun playlistBatchEditStoresTheNewOrderOfOneType() = runBlocking {
        val dao = db.playlistDao()
        listOf("p1", "p2", "p3").forEach { dao.insert(Playlist(playlistId = it, type = "CREATED")) }
        dao.insert(Playlist(playlistId = "y1", type = "YOUTUBE"))
        val created = dao.getPlaylistsByType("CREATED")
        assertEquals(listOf("p3", "p2", "p1"), created.map { it.playlistId })

        val viewModel = PlaylistBatchEditViewModel().apply { playlistType = PlaylistType.CREATED }
        viewModel.onUpdateSequenceSuccess(listOf(created[2], created[0], created[1]))

        assertEquals(listOf("p1", "p3", "p2"), dao.getPlaylistsByType("CREATED").map { it.playlistId })
        assertEquals(listOf("y1"), dao.getPlaylistsByType("YOUTUBE").map { it.playlistId })
    }

    @Test
    fun unfinishedDownloadsAreReset() = runBlocking {
        App.localRepository.updateCurrentUser()
        val downloads = db.playlistDao().getByType(PlaylistType.DOWNLOAD.name)!!
        val done = Song(songEntityId = "done", songId = "done", downloadStatus = "DONE", localPath = "/music/done.mp3", cover = "c1")
        val running = Song(songEntityId = "ing", songId = "ing", downloadStatus = "ING", localPath = "/music/ing.mp3", taskId = 5)
        db.songDao().insert(done)
        db.songDao().insert(running)
        db.playlistSongDao().insert(PlaylistSongCrossRef(downloads.playlistEntityId, "done"))

        ClearNotCompleteTaskJob().run(GlobalScope)

        val reset = db.songDao().getSongById("ing")!!
        assertEquals("NOT", reset.downloadStatus)
        assertEquals("", reset.localPath)
        assertEquals(-1L, reset.taskId)
        val kept = db.songDao().getSongById("done")!!
        assertEquals("DONE", kept.downloadStatus)
        assertEquals("/music/done.mp3", kept.localPath)
        assertEquals(2L, db.playlistDao().getByType(PlaylistType.DOWNLOAD.name)!!.songCount)
    }
}
