// Stand-in for the ironSource (LevelPlay) ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER, REWARDED_VIDEO }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setMetaData(String key, String value) {
    }

    /** Reports the init as complete on the main thread. */
    public static void init(Context context, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        if (listener != null) MAIN.post(listener::onInitializationComplete);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** There is never an ad: the load fails with no fill. */
    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) MAIN.post(() -> listener.onAdLoadFailed(IronSourceError.noFill()));
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) MAIN.post(() -> listener.onAdShowFailed(IronSourceError.noFill()));
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
        LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) MAIN.post(() -> listener.onAdShowFailed(IronSourceError.noFill()));
    }
}
