package com.box.music.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.di.App
import app.search.restartEventBusMainPoster
import com.box.music.MyApp
import com.box.music.utils.putValue
import com.music.your.v2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** The start as Android runs it: MyApp, the splash with its loaders, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun startServer() {
        ReplacementServer.start()
        restartEventBusMainPoster()
    }

    private val screens = mutableListOf<ActivityController<MainActivity>>()

    private fun mainScreen(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { screens += it }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        ReplacementServer.stop()
    }

    /** Runs the splash until it has started the next activity (its loaders run on the IO pool). */
    private fun splashToMain(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = app.nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        assertNotNull("the splash never opened the main screen", next)
        assertTrue(splash.get().isFinishing)
        return next!!
    }

    @Test
    fun splash_opensMainActivity_onTheDefaultTab() {
        putValue("key_default_nav", "MORE")

        val intent = splashToMain()

        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(App.initialized)
        val main = mainScreen(intent).get()
        assertEquals(R.id.page_more, main.binding.navView.selectedItemId)
        assertEquals(3, main.binding.viewPager.currentItem)
        // the server offers version 2.1.0: Update in its dialog opens the update's page
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.music.your.v2",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun languageAndDarkMode_areAppliedAtStart() {
        putValue("key_language", "de")
        putValue("key_dark_mode", "DARK")
        // Start the application again with these settings (the stream cache folder is freed first).
        App.simpleCache.release()
        (RuntimeEnvironment.getApplication() as MyApp).onCreate()

        assertEquals("de", App.locale!!.language)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val main = mainScreen().get()
        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    @Test
    fun withAdsOnAndNoAdToShow_theStartGoesOn() {
        putValue("key_ad_enable", true)
        putValue("key_ad_showable", true)

        val intent = splashToMain()

        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = mainScreen(intent)
        main.pause().resume()
        assertTrue(!main.get().isFinishing)
    }
}
