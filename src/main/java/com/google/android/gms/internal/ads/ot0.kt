package com.google.android.gms.internal.ads

import ads.InterstitialAdController
import ads.KEY_LAST_SHOW_INTERSTITIAL_AD_TIME
import ads.interstitialAllowed
import ads.recordShowTime
import android.app.Activity
import com.ironsource.mediationsdk.IronSource

/** The ironSource interstitial ad controller. */
class ot0 : InterstitialAdController {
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
