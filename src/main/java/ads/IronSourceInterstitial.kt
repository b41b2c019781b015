package ads

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

/** The ironSource interstitial ad controller. */
class IronSourceInterstitial : InterstitialAdController {
    override fun loadAd() {
        if (!isReady()) IronSource.loadInterstitial()
    }

    override fun isReady() = IronSource.isInterstitialReady()

    override fun showIfAvailable(activity: Activity, ignoreInterval: Boolean) {
        if (!isReady()) {
            loadAd()
            return
        }
        if (!interstitialAllowed(ignoreInterval)) return
        recordShowTime(KEY_LAST_SHOW_INTERSTITIAL_AD_TIME)
        IronSource.showInterstitial()
    }
}
