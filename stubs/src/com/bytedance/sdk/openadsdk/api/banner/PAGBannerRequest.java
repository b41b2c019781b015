// Stand-in for the Pangle ad SDK, which no registry serves: the members the app calls; it never has an ad (no fill).
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    private final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }

    public PAGBannerSize getSize() {
        return size;
    }
}
