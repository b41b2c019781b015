// Stand-in for the Pangle ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.bytedance.sdk.openadsdk.api;

public final class PAGErrorCode {
    public static final int NO_FILL = 20001;

    private PAGErrorCode() {
    }
}
