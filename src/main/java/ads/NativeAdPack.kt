package ads

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd

/** A loaded native ad that a list shows as a row. */
data class NativeAdPack(val pangleAd: PAGNativeAd? = null)
