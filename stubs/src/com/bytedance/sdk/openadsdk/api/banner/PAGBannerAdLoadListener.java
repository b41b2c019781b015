// Stand-in for the Pangle ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
