package ads

import android.app.Activity

/** An ad shown when the app opens or comes back. */
interface AppOpenAdController {
    fun loadAd()

    fun isReady(): Boolean

    fun show(activity: Activity)
}
