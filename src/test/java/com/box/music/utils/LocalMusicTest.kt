package com.box.music.utils

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import app.di.App
import app.download.TestMediaStore
import app.playback.PlayerState
import app.viewmodel.LocalMusicViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun localMusicListsAFileAddedToMediaStoreAndPlaysIt() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, "Walk.mp3"); put(MediaStore.Audio.Media.ARTIST, "Ann"); put(MediaStore.Audio.Media.ALBUM, "Home")
        })!!
        resolver.openOutputStream(uri)!!.use { it.write(ByteArray(60 * 1024)) }
        val viewModel = LocalMusicViewModel()
        val songs = viewModel.extractSongs(runBlocking { viewModel.dataSource()!! })
        assertEquals(listOf("Walk" to uri.toString()), songs.map { it.name to it.localPath })

        playLocalMusic()
        waitFor { PlayerState.currentSong?.localPath == uri.toString() }
    }
}
