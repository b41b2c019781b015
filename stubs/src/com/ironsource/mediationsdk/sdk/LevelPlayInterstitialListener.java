// Stand-in for the ironSource (LevelPlay) ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayInterstitialListener {
    void onAdReady();

    void onAdLoadFailed(IronSourceError error);

    void onAdShowFailed(IronSourceError error);

    void onAdClosed();
}
