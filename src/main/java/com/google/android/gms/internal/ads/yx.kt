package com.google.android.gms.internal.ads

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener

/**
 * The app's own listener for a native ad row in a list (R8 moved it into this package). The ad SDK
 * counts shows and clicks and opens the ad itself, so the row has nothing more to do.
 */
class yx : PAGNativeAdInteractionListener {
    override fun onAdShowed() {}

    override fun onAdClicked() {}

    override fun onAdDismissed() {}
}
