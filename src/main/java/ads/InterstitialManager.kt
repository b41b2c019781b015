package ads

import android.app.Activity
import app.di.App
import com.box.music.model.Message
import com.box.music.utils.logInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The AdMob interstitial ad. */
class InterstitialManager : InterstitialAdController {
    private var interstitialAd: InterstitialAd? = null
    private var loading = false

    override fun loadAd() {
        if (loading || isReady()) return
        loading = true
        InterstitialAd.load(App.myApp, AdManager.admobInterstitialAdUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loading = false
                    interstitialAd = ad
                    postAdEvent(Message.INTERSTITIAL_AD_LOADED)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    logInfo("interstitial ad load failed: $error")
                    postAdEvent(Message.INTERSTITIAL_AD_LOAD_FAILED)
                }
            })
    }

    override fun isReady() = interstitialAd != null

    override fun showIfAvailable(activity: Activity, ignoreInterval: Boolean) {
        val ad = interstitialAd
        if (ad == null) {
            loadAd()
            return
        }
        if (!interstitialAllowed(ignoreInterval)) return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                recordShowTime(KEY_LAST_SHOW_INTERSTITIAL_AD_TIME)
            }

            override fun onAdDismissedFullScreenContent() {
                postAdEvent(Message.INTERSTITIAL_AD_CLOSED)
                loadAd()
            }
        })
        interstitialAd = null
        ad.show(activity)
    }
}
