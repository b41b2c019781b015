// Stand-in for Google Mobile Ads (play-services-ads), which Maven Central does not serve: the members the app calls; it never has an ad (no fill).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
