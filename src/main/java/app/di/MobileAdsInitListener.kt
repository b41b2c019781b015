package app.di

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import org.greenrobot.eventbus.EventBus

/** Reports the end of the AdMob init, which lets the ads load. */
class MobileAdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        logInfo("admob init completed")
        EventBus.getDefault().post(MessageEvent(Message.ADMOB_INIT_SUCCESS))
    }
}
