package app.ui2

import android.media.audiofx.Equalizer
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.playback.PlayerState
import app.playback.SleepTimerSettings
import app.search.restartEventBusMainPoster
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.SleepTimerMode
import com.box.music.utils.getValue
import com.box.music.utils.lastClickTime
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.music.your.v2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** The player's dialogs: the audio effects and the sleep timer. */
@RunWith(RobolectricTestRunner::class)
class PlayerDialogsTest {

    private val screens = mutableListOf<ActivityController<MainActivity>>()

    /** A main screen, closed after the test (the test classes share EventBus). */
    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        ReplacementServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun audioEffects_areSavedAndReadByTheNextPlayer() {
        val activity = mainScreen()
        // Robolectric's equalizer starts with no stored properties; a device reports its flat five bands.
        PlayerState.equalizer!!.properties = Equalizer.Settings(FLAT)
        // The player page's options button opens the audio effects.
        lastClickTime = 0
        activity.binding.h.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val band1 = sheet.findViewById<View>(R.id.slider0)!!.findViewById<Slider>(R.id.slider)
        // with the equalizer off the bands start flat, as their labels read
        assertEquals(0f, band1.value)
        band1.value = 3f
        sheet.findViewById<SwitchMaterial>(R.id.switch_two)!!.isChecked = true
        sheet.findViewById<Slider>(R.id.slider_one)!!.value = 600f
        sheet.findViewById<SwitchMaterial>(R.id.switch_one)!!.isChecked = true
        // The effects act at once.
        assertEquals(listOf<Short>(300, 0, 0, 0, 0), PlayerState.equalizer!!.properties.bandLevels.toList())
        assertEquals(600.toShort(), PlayerState.bassBoost!!.roundedStrength)
        sheet.dismiss()
        idle()

        assertTrue(getValue("key_equalizer_enable", false))
        assertTrue(getValue("key_bass_boost_enable", false))
        assertEquals(600f, getValue("key_bass_boost_strength", 0f))
        assertFalse(getValue("key_virtualizer_enable", true))

        // A new player page builds its effects from what was saved.
        PlayerState.equalizer = null
        PlayerState.bassBoost = null
        mainScreen()
        assertTrue(PlayerState.equalizer!!.enabled)
        assertEquals(300.toShort(), PlayerState.equalizer!!.properties.bandLevels[0])
        assertTrue(PlayerState.bassBoost!!.enabled)
        assertEquals(600.toShort(), PlayerState.bassBoost!!.roundedStrength)
    }

    private companion object {
        const val FLAT = "Equalizer;curPreset=-1;numBands=5;band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0"
    }

    @Test
    fun sleepTimer_startsTheTimerPicked() {
        val activity = mainScreen()
        SleepTimerDialog(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1: 30 minutes.
        dialog.listView.performItemClick(null, 1, 1)
        idle()

        assertEquals(SleepTimerMode.MINUTES, SleepTimerSettings.mode)
        assertEquals(30 * 60 * 1000L, SleepTimerSettings.value)
        val panel = activity.playerPageController.playerAudioHelper
        assertTrue(panel.sleepCountDown != null)
        assertTrue(!dialog.isShowing)
        // The timer is kept for the process: stop it for the tests that follow.
        panel.turnOffSleepTimer()
    }
}
