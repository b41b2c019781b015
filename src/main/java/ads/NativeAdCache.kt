package ads

import com.box.music.utils.logInfo
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest

/**
 * The native ads of one list, by slot: slot n is the n-th ad of the list. A slot is filled when
 * its Pangle ad has loaded; it stays empty while ads are off or when there is no ad.
 */
class NativeAdCache {
    val nativeAds = mutableMapOf<Int, NativeAdPack?>()

    /** The same slots, as the playlist page reads them. */
    val adMap: Map<Int, NativeAdPack?> get() = nativeAds

    private var requested = 0

    fun loadAd(index: Int) {
        if (!AdManager.isAdEnabled() || !AdManager.adConfig.native) return
        if (nativeAds.containsKey(index)) return
        nativeAds[index] = null
        PAGNativeAd.loadAd(AdManager.pangleNativeSlotId, PAGNativeRequest(), object : PAGNativeAdLoadListener {
            override fun onAdLoaded(ad: PAGNativeAd) {
                nativeAds[index] = NativeAdPack(ad)
            }

            override fun onError(code: Int, message: String) {
                logInfo("native ad $index load failed: $code $message")
            }
        })
    }

    /** Loads the next slot. */
    fun refreshAd() = loadAd(++requested)
}
