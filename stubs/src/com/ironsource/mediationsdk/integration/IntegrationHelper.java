// Stand-in for the ironSource (LevelPlay) ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.ironsource.mediationsdk.integration;

import android.content.Context;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    public static void validateIntegration(Context context) {
    }
}
