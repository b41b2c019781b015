/*
 * Maps broadcast actions to playback commands: the notification's play/pause, next, previous and
 * close buttons, audio becoming noisy, and screen off or unlock. Screen off pauses playing audio
 * when PlayerState.isPlaybackAllowed() holds and sets AppState.initialized as a marker. Unlock
 * resumes only when that marker is set and then clears it, so audio that was already paused stays
 * paused.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.ui.AppState
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class MediaControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or action does nothing, and actions not listed here match no branch.
        intent?.action?.let { action ->
            when (action) {
                "your_bc_notification_play_pause" -> {
                    if (PlayerState.isPlaying) {
                        PlayerCommands.pause(true)
                    } else {
                        PlayerCommands.play()
                    }
                }
                "your_bc_notification_next" -> PlayerCommands.next(true)
                "your_bc_notification_prev" -> PlayerCommands.previous()
                "your_bc_notification_close" -> {
                    // Close pauses before posting NOTIFICATION_CLOSE for subscribers.
                    PlayerCommands.pause(true)
                    EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_CLOSE))
                }
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> PlayerCommands.pause(true)
                Intent.ACTION_SCREEN_OFF -> {
                    // Set on every screen off, even when nothing is playing; unlock sets it back
                    // to false.
                    PlayerState.isCompleted = true
                    if (PlayerState.isPlaying && PlayerState.isPlaybackAllowed()) {
                        PlayerCommands.pause(true)
                        AppState.initialized = true
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    PlayerState.isCompleted = false
                    if (AppState.initialized) {
                        PlayerCommands.play()
                        AppState.initialized = false
                    }
                }
            }
        }
    }
}
