package app.playback

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Delays for a sec and then requests closing the notification if playback is allowed
 */
internal suspend fun notificationCloseCoroutine() {
    delay(1000)
    // The playback check runs after the wait, so changes made during it count.
    if (PlayerState.isPlaybackAllowed())
        EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_CLOSE))

}
