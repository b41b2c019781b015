package ads

import com.box.music.model.AdConfig
import com.box.music.utils.getValue

/**
 * The ad settings: the ad config the backend sends (FetchAdConfig), the ad type this run uses
 * and whether ads may show.
 */
object AdManager {
    const val TYPE_ADMOB = "admob"

    // The app's ids at the ad networks.
    const val ironSourceAppKey = ""
    const val pangleAppId = ""
    const val admobOpenAdUnitId = ""
    const val admobInterstitialAdUnitId = ""
    const val pangleNativeSlotId = ""
    const val pangleBannerSlotId = ""

    var adConfig = AdConfig()

    /** The type saved by the last ad config fetch; a new type takes effect on the next start. */
    var adType: String = getValue("key_ad_type", "")

    fun isAdTypeAdmob() = adType == TYPE_ADMOB

    /**
     * Ads show when the remote config enables them, the app has been in use for a day
     * (key_ad_showable, set by SplashActivity) and the user has not removed them.
     */
    fun isAdEnabled(): Boolean =
        getValue("key_ad_enable", false) && getValue("key_ad_showable", false) && !getValue("key_ad_removed", false)
}
