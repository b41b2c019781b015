package ads

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

/** The ironSource interstitial, shown where AdMob shows its app open ad. */
class IronSourceAppOpenAd : AppOpenAdController {
    override fun loadAd() {
        if (!isReady()) IronSource.loadInterstitial()
    }

    override fun isReady() = IronSource.isInterstitialReady()

    override fun show(activity: Activity) {
        if (!isReady() || !AdManager.isAdEnabled()) {
            loadAd()
            return
        }
        recordShowTime(KEY_LAST_SHOW_OPEN_AD_TIME)
        IronSource.showInterstitial()
    }
}
