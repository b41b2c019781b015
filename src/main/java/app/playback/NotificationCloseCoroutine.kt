package app.playback

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import ee.h0_2
import lf.c_2

/**
 * Delays for a sec and then requests closing the notification if playback is allowed
 */
internal suspend fun notificationCloseCoroutine() {
    h0_2.a(1000)
    // The playback check runs after the wait, so changes made during it count.
    if (PlayerState.isPlaybackAllowed())
        c_2.b().f(MessageEvent(Message.NOTIFICATION_CLOSE))

}
