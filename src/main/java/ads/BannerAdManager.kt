package ads

import android.app.Activity
import android.view.ViewGroup
import com.box.music.utils.logInfo
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize

/** The banner at the bottom of a page: loads a Pangle banner into container while ads are on. */
class BannerAdManager(private val activity: Activity, private val container: ViewGroup) {
    private var bannerAd: PAGBannerAd? = null

    fun load() {
        if (!AdManager.isAdEnabled() || bannerAd != null) return
        PAGBannerAd.loadAd(AdManager.pangleBannerSlotId, PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50),
            object : PAGBannerAdLoadListener {
                override fun onAdLoaded(ad: PAGBannerAd) {
                    if (activity.isFinishing) {
                        ad.destroy()
                        return
                    }
                    bannerAd = ad
                    container.removeAllViews()
                    container.addView(ad.bannerView)
                }

                override fun onError(code: Int, message: String) {
                    logInfo("banner load failed: $code $message")
                }
            })
    }

    fun destroy() {
        container.removeAllViews()
        bannerAd?.destroy()
        bannerAd = null
    }
}
