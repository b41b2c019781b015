package com.box.music.utils

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.di.App
import app.download.TestMediaStore
import app.playback.PlayerState
import app.search.ScreenHostActivity
import app.search.waitUntil
import app.ui2.SongMenuItemClickListener
import app.ui2.SongMenuPopup
import app.viewmodel.LocalMusicViewModel
import com.google.android.material.slider.RangeSlider
import com.music.your.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer
import java.net.URL

/** Local music (LocalMusicViewModel over LocalMusic.kt's MediaStore scan) and playing it. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicTest {

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        runBlocking { App.localRepository.updateCurrentUser() }
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** A file of [bytes] added to the media store under [fileName]; its row's uri. */
    private fun addToMediaStore(fileName: String, bytes: ByteArray): Uri {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, fileName); put(MediaStore.Audio.Media.ARTIST, "Ann"); put(MediaStore.Audio.Media.ALBUM, "Home")
        })!!
        resolver.openOutputStream(uri)!!.use { it.write(bytes) }
        return uri
    }

    /** The local songs as the Local music screen's view model scans them. */
    private fun localSongs() = LocalMusicViewModel().let { viewModel -> viewModel.extractSongs(runBlocking { viewModel.dataSource()!! }) }

    @Test
    fun localMusicListsAFileAddedToMediaStoreAndPlaysIt() {
        val uri = addToMediaStore("Walk.mp3", ByteArray(60 * 1024))
        val songs = localSongs()
        assertEquals(listOf("Walk" to uri.toString()), songs.map { it.name to it.localPath })

        playLocalMusic()
        waitFor { PlayerState.currentSong?.localPath == uri.toString() }
    }

    @Test
    fun aLocalSongsRingtoneRangeOpensOnItsFirstSeconds() {
        // a 2-second song in the media store; its row's menu, Set as ringtone
        ReplacementServer.start()
        val audio = try {
            URL(ReplacementServer.baseUrl() + "/media/mp3-0001.wav").openStream().use { it.readBytes() }
        } finally {
            ReplacementServer.stop()
        }
        // padded after its data past the 50 KB that the scan asks of a song
        addToMediaStore("Short.wav", audio + ByteArray(30 * 1024))
        val song = localSongs().single()
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        SongMenuItemClickListener(SongMenuPopup(activity, View(activity), song, SongMenuType.LOCAL)).onMenuItemClick(RoboMenuItem(R.id.ringtone))
        val sheet = ShadowDialog.getLatestDialog()
        val range = sheet.findViewById<RangeSlider>(R.id.range_slider)

        // the whole song, as it is shorter than 30 seconds, once the sheet's player knows its length
        waitUntil("the song's length") { range.values == listOf(0f, 2f) }
        sheet.findViewById<View>(R.id.start_plus).performClick()
        assertEquals(listOf(1f, 2f), range.values)
        sheet.dismiss()
    }
}
