package app.playback

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Lambda that posts a request to enter picture-in-picture mode.
 */
object EnterPipLambda : (View) -> Unit {
    /**
     * The clicked view is ignored, so any view posts the same request.
     */
    override fun invoke(p1: View) {
        EventBus.getDefault().post(MessageEvent(Message.ENTER_PIP_MODE))
    }
}
