package app.di

import com.box.music.MyApp
import com.google.android.gms.ads.MobileAds
import ee.y_2

class InitAdLambda(
    private val app: MyApp
) {

    suspend operator fun invoke(scope: y_2) {
        // Completion is reported to MobileAdsInitListener.
        MobileAds.initialize(app, MobileAdsInitListener())
    }
}
