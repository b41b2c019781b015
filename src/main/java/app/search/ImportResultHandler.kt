/*
 * Turns an import result into EventBus messages. Success posts a change to the user's playlists
 * and then a success toast; failure posts only a failure toast.
 */
package app.search

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

object ImportResultHandler : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
            EventBus.getDefault().post(MessageEvent(Message.TOAST_IMPORT_SUCCESS))
        } else {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_IMPORT_FAILED))
        }
    }
}
