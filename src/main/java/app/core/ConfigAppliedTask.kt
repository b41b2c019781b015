package app.core

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Run when the remote config arrives while a song is loaded: the song's play mode (audio or video,
 * PlayerState.currentPlayMode) follows the config's download and background flags, so the
 * listeners of a play mode change are told.
 */
class ConfigAppliedTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.getDefault().post(MessageEvent(Message.PLAY_MODE_CHANGED))
    }
}
