/*
 * Receives the result of Pangle SDK initialization: success logs and posts PANGLE_INIT_SUCCESS on
 * the default EventBus, while failure only logs the code and message, so subscribers hear nothing
 * then.
 */
package app.di

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import org.greenrobot.eventbus.EventBus

class PangleInitCallback : PAGSdk.PAGInitCallback {

    override fun success() {
        logInfo("pangle init success")
        EventBus.getDefault().post(MessageEvent(Message.PANGLE_INIT_SUCCESS))
    }

    override fun fail(code: Int, msg: String) {
        logInfo("pangle init fail: $code $msg")
    }
}
