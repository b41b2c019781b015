package ads

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener

/**
 * Listener of a native ad row in a list. The ad SDK counts shows and clicks and opens the ad itself,
 * so the row has nothing more to do.
 */
class NativeAdRowListener : PAGNativeAdInteractionListener {
    override fun onAdShowed() {}

    override fun onAdClicked() {}

    override fun onAdDismissed() {}
}
