package ads

import android.app.Activity

/** A full-screen ad between screens. */
interface InterstitialAdController {
    fun loadAd()

    fun isReady(): Boolean

    /** Shows the ad if one is loaded (and loads one if not); ignoreInterval skips the minimum time between two shows. */
    fun showIfAvailable(activity: Activity, ignoreInterval: Boolean)
}
