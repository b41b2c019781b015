package com.box.music.impl

import android.Manifest
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.search.MoreFragment
import app.search.restartEventBusMainPoster
import app.search.waitUntil
import com.box.music.ui.activity.MainActivity
import com.box.music.ui.activity.SplashActivity
import com.box.music.utils.lastClickTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/**
 * The process lifecycle (androidx.startup's provider that the manifest declares) tells MyLifecycleObserver when the
 * app is in the foreground; the decibel meter reads while it is.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLifecycleTest {

    @Test
    fun theDecibelMeterReadsWhileTheAppIsInTheForegroundAndClosesWhenItLeaves() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // Android creates the manifest's providers as the process starts; Robolectric does when one is first asked for
            app.contentResolver.acquireContentProviderClient("com.music.your.v2.androidx-startup")!!.close()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            var next: Intent? = null
            waitUntil("the splash to open the main screen", 20_000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
            splash.pause().stop().destroy()
            assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)

            // More, Decibel meter: it keeps reading
            val more = main.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
            lastClickTime = 0
            more.binding.itemDecibel.performClick()
            val meter = ShadowDialog.getLatestDialog()
            val end = System.currentTimeMillis() + 1500
            waitUntil("a while of reading") { System.currentTimeMillis() >= end }
            assertTrue(meter.isShowing)

            // Home: the app leaves the foreground, and the meter closes
            main.pause().stop()
            waitUntil("the meter to close") { !meter.isShowing }
            main.destroy()
        } finally {
            ReplacementServer.stop()
        }
    }
}
