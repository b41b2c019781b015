package com.box.music.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's settings store (Prefs.init, getValue, putValue). */
@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    @Test
    fun valuesRoundTrip_missingOrMistypedKeysGiveTheDefault() {
        Prefs.init(RuntimeEnvironment.getApplication())

        putValue("key_language", "de")
        putValue("key_open_app_times", 3)
        putValue("key_first_open_app_time", 1234L)
        putValue("key_ad_showable", true)
        putValue("key_volume", 0.5f)

        val language: String = getValue("key_language", "")
        val times: Int = getValue("key_open_app_times", 0)
        val firstOpen: Long = getValue("key_first_open_app_time", 0L)
        val adShowable: Boolean = getValue("key_ad_showable", false)
        val volume: Float = getValue("key_volume", 0f)
        val defaultNav: String = getValue("key_default_nav", "MORE")
        // stored as an Int, read as a String: the default comes back
        val mistyped: String = getValue("key_open_app_times", "x")
        assertEquals(listOf<Any>("de", 3, 1234L, true, 0.5f, "MORE", "x"),
            listOf<Any>(language, times, firstOpen, adShowable, volume, defaultNav, mistyped))
    }
}
