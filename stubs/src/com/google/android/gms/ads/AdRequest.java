// Stand-in for Google Mobile Ads (play-services-ads), which Maven Central does not serve: the members the app calls; it never has an ad (no fill).
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
