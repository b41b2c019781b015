/*
 * Invoking it starts the Google Mobile Ads SDK for the given MyApp, with a new
 * MobileAdsInitListener as the completion callback.
 */
package app.di

import com.box.music.MyApp
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

class InitAdLambda(
    private val app: MyApp
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        MobileAds.initialize(app, MobileAdsInitListener())
    }
}
