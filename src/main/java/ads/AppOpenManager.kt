package ads

import android.app.Activity
import app.di.App
import com.box.music.model.Message
import com.box.music.utils.logInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** The AdMob app open ad. */
class AppOpenManager : AppOpenAdController {
    private var appOpenAd: AppOpenAd? = null
    private var loading = false

    override fun loadAd() {
        if (loading || isReady()) return
        loading = true
        AppOpenAd.load(App.myApp, AdManager.admobOpenAdUnitId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loading = false
                    appOpenAd = ad
                    postAdEvent(Message.OPEN_AD_LOADED)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    logInfo("open ad load failed: $error")
                    postAdEvent(Message.OPEN_AD_LOAD_FAILED)
                }
            })
    }

    override fun isReady() = appOpenAd != null

    override fun show(activity: Activity) {
        val ad = appOpenAd
        if (ad == null || !AdManager.isAdEnabled()) {
            loadAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                recordShowTime(KEY_LAST_SHOW_OPEN_AD_TIME)
            }

            override fun onAdDismissedFullScreenContent() {
                postAdEvent(Message.OPEN_AD_CLOSED)
            }
        })
        appOpenAd = null
        ad.show(activity)
    }
}
