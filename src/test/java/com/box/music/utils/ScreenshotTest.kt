package com.box.music.utils

import android.content.ContentValues
import android.provider.MediaStore
import app.search.restartEventBusMainPoster
import app.search.waitUntil
import com.box.music.ui.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import replacement.ReplacementServer

/** MainActivity's ScreenshotObserver: a new screenshot in MediaStore sends the screenshot event to the backend. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotTest {

    @Before
    fun startServer() {
        ReplacementServer.start()
        restartEventBusMainPoster()
    }

    @After
    fun stopServer() {
        ReplacementServer.stop()
    }

    @Test
    fun aScreenshotSendsItsEvent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val resolver = controller.get().contentResolver
        // The system saves the screenshot into MediaStore's images and notifies the new row.
        val row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20261218-191500.png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots/")
        })!!
        resolver.notifyChange(row, null)
        waitUntil("the screenshot event") { ReplacementServer.backend().events.any { it.startsWith("screenshot [") } }
        controller.pause().stop().destroy()
    }
}
