package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.ui.AppState
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.google.android.gms.internal.ads.dj
import org.greenrobot.eventbus.EventBus

class MediaControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or action is ignored, and actions not listed below do nothing.
        intent?.action?.let { action ->
            when (action) {
                "your_bc_notification_play_pause" -> {
                    // A single notification action toggles, branching on the current isPlaying.
                    if (PlayerState.isPlaying) {
                        dj.k(true)
                    } else {
                        dj.l()
                    }
                }
                "your_bc_notification_next" -> dj.j(true)
                "your_bc_notification_prev" -> dj.m()
                "your_bc_notification_close" -> {
                    dj.k(true)
                    EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_CLOSE))
                }
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> dj.k(true)
                Intent.ACTION_SCREEN_OFF -> {
                    // AppState.initialized is set only when screen-off stopped active playback.
                    PlayerState.isCompleted = true
                    if (PlayerState.isPlaying && PlayerState.isPlaybackAllowed()) {
                        dj.k(true)
                        AppState.initialized = true
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    PlayerState.isCompleted = false
                    // Resumes only when screen-off did the stopping, then clears the flag so the
                    // resume happens once.
                    if (AppState.initialized) {
                        dj.l()
                        AppState.initialized = false
                    }
                }
            }
        }
    }
}
