package ads

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getValue
import com.box.music.utils.putValue
import org.greenrobot.eventbus.EventBus

internal const val KEY_LAST_SHOW_OPEN_AD_TIME = "key_last_show_open_ad_time"
internal const val KEY_LAST_SHOW_INTERSTITIAL_AD_TIME = "key_last_show_interstitial_ad_time"

internal fun postAdEvent(message: Message) = EventBus.getDefault().post(MessageEvent(message))

internal fun recordShowTime(key: String) = putValue(key, System.currentTimeMillis())

/** Whether an interstitial may show now: ads are on and AdConfig.showTimeInterval minutes have passed since the last one. */
internal fun interstitialAllowed(ignoreInterval: Boolean): Boolean {
    if (!AdManager.isAdEnabled()) return false
    if (ignoreInterval) return true
    val last = getValue(KEY_LAST_SHOW_INTERSTITIAL_AD_TIME, 0L)
    return System.currentTimeMillis() - last >= AdManager.adConfig.showTimeInterval * 1000L * 60
}
