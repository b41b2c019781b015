// Stand-in for the ironSource (LevelPlay) ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
