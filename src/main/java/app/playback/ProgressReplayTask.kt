package app.playback

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class ProgressReplayTask {
    // Waits briefly, then asks the player to replay its progress.
    suspend fun run() {
        delay(300L)
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_PROGRESS_REPLAY))
    }
}
