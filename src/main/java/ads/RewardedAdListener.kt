package ads

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.box.music.utils.putValue
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import org.greenrobot.eventbus.EventBus

/** The ironSource rewarded video (More > Remove ads): watching it to the end removes the ads. */
class RewardedAdListener : LevelPlayRewardedVideoListener {
    override fun onAdRewarded() {
        putValue("key_ad_removed", true)
        postAdEvent(Message.TOAST_REMOVE_AD_SUCCESS)
    }

    override fun onAdShowFailed(error: IronSourceError) {
        logInfo("rewarded video show failed: $error")
        EventBus.getDefault().post(MessageEvent(Message.HANDLE_AUDIO_FOCUS).apply { extraBoolean = true })
    }

    override fun onAdClosed() {
        EventBus.getDefault().post(MessageEvent(Message.HANDLE_AUDIO_FOCUS).apply { extraBoolean = true })
    }
}
