/*
 * Turns media-button intents into player commands. Play, pause, stop, next and previous keys act
 * at once on key release. Headset-hook presses are counted instead, and a MediaButtonTimerTask
 * scheduled 750 ms after the first press resolves them. The pressCount, timer and pendingTask
 * fields are shared with that task, which reads the count and then clears all three so the next
 * press opens a new window.
 */
package app.playback

import android.content.Intent
import android.view.KeyEvent
import com.box.music.player.PlayerNotifications
import java.util.Timer

internal class MediaButtonHandler {

    var pressCount: Int = 0
    var timer: Timer? = null
    var pendingTask: MediaButtonTimerTask? = null

    fun handleMediaButton(intent: Intent) {
        // The intent is ignored when isPlaybackAllowed() is true or PlayerNotifications.serviceInForeground is false.
        if (PlayerState.isPlaybackAllowed() || !PlayerNotifications.serviceInForeground) return
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) return
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        // Only key release is handled, so one press produces one command rather than one on down
        // and another on up.
        if (event.action != KeyEvent.ACTION_UP) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (PlayerState.isPlaying) PlayerCommands.pause(true) else PlayerCommands.play()
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                if (!PlayerState.isPlaying) PlayerCommands.play()
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> {
                if (PlayerState.isPlaying) PlayerCommands.pause(true)
            }
            KeyEvent.KEYCODE_MEDIA_NEXT -> PlayerCommands.next(true)
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> PlayerCommands.previous()
            KeyEvent.KEYCODE_HEADSETHOOK -> {
                // Presses are counted and resolved by the task after 750 ms
                if (timer == null) {
                    timer = Timer().also {
                        MediaButtonTimerTask(this).also { task ->
                            pendingTask = task
                            it.schedule(task, 750)
                        }
                    }
                }
                pressCount++
            }
            else -> Unit
        }
    }
}
