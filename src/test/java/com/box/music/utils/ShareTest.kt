package com.box.music.utils

import android.content.Intent
import android.net.Uri
import com.box.music.io.entity.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The share intents of ShareKt (song menu, player, More page). */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun aDownloadedFileIsSharedThroughTheFileProvider() {
        val file = File(app.getExternalFilesDir(null), "Walk.m4a").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        shareFile(Song(name = "Walk", localPath = file.path))
        val intent = started()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("audio/*", intent.type)
        val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.box.music.fileprovider", uri.authority)
        assertEquals("Walk", uri.getQueryParameter("displayName"))
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the file behind the uri is the download
        assertEquals(10, app.contentResolver.openInputStream(uri.buildUpon().clearQuery().build())!!.use { it.readBytes().size })
    }

    @Test
    fun aYoutubeSongAndTheAppAreSharedAsText() {
        shareYtUrl(Song(songId = "aQ1sunrise0", name = "Sunrise Avenue"))
        val text = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("【Sunrise Avenue】 \nhttps://youtu.be/aQ1sunrise0 \n("))
        shareApp()
        val appText = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(appText, appText.contains(getAppName()))
    }
}
