package ads

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import org.greenrobot.eventbus.EventBus

/** The app's ironSource interstitial listener: reports load, failure and close on the EventBus. */
class IronSourceInterstitialListener : LevelPlayInterstitialListener {
    override fun onAdReady() {
        EventBus.getDefault().post(MessageEvent(Message.INTERSTITIAL_AD_LOADED))
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        logInfo("ironSource interstitial load failed: $error")
        EventBus.getDefault().post(MessageEvent(Message.INTERSTITIAL_AD_LOAD_FAILED))
    }

    override fun onAdShowFailed(error: IronSourceError) {
        logInfo("ironSource interstitial show failed: $error")
    }

    override fun onAdClosed() {
        EventBus.getDefault().post(MessageEvent(Message.INTERSTITIAL_AD_CLOSED))
        IronSource.loadInterstitial()
    }
}
