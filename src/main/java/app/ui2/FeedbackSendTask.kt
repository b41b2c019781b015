/*
 * Sends the given text as feedback through the remote repository inside a coroutine. It reports
 * the result on EventBus as either a success toast event or a network-error toast event.
 */
package app.ui2

import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class FeedbackSendTask(private val text: String) {

    suspend fun send() {
        val success = App.remoteRepository.sendFeedback(text, "")
        if (success) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_SEND_SUCCESS))
        }
        else {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
        }
    }
}
