/*
 * Handles ironSource's initialization callback: it logs completion, in debug builds references
 * AdManager so that object gets initialized, then posts IRONSOURCE_INIT_SUCCESS on the default
 * EventBus.
 */
package app.di

import ads.AdManager
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.isDebug
import com.box.music.utils.logInfo
import com.ironsource.mediationsdk.sdk.InitializationListener
import org.greenrobot.eventbus.EventBus

class IronSourceInitAdapter(val target: Any) : InitializationListener {

    override fun onInitializationComplete() {
        logInfo("ironSource init completed")

        if (isDebug()){
            AdManager
        }

        EventBus.getDefault().post(MessageEvent(Message.IRONSOURCE_INIT_SUCCESS))
    }
}
