// Stand-in for the Pangle ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGErrorCode;

public abstract class PAGBannerAd {
    /** There is never an ad: the load fails with no fill on the main thread. */
    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(PAGErrorCode.NO_FILL, "no fill"));
    }

    public abstract View getBannerView();

    public abstract void destroy();
}
