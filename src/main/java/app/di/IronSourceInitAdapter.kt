package app.di

import ads.AdManager
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.isDebug
import com.box.music.utils.logInfo
import com.google.android.exoplayer2.x_2
import com.ironsource.mediationsdk.sdk.InitializationListener
import lf.c_2
import r6.j1_2
import u8.q_2

class IronSourceInitAdapter(val target: Any) : InitializationListener, q_2.a_2 {

    /**
     * Both casts throw unless listener and target have exactly these types.
     */
    override fun invoke(listener: Any?) {
        (listener as x_2.c_2).g0((target as j1_2).n)
    }

    override fun onInitializationComplete() {
        logInfo("ironSource init completed")

        if (isDebug()){
            AdManager
        }

        // The message event is posted only from the completion callback.
        c_2.b().f(MessageEvent(Message.IRONSOURCE_INIT_SUCCESS))
    }
}
