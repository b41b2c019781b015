package app.playback

import com.google.android.gms.internal.ads.dj
import java.util.TimerTask

internal class MediaButtonTimerTask(
    val handler: MediaButtonHandler,
) : TimerTask() {

    /**
     * One press toggles play or pause; two and three presses map to the other calls; any other
     * count does nothing.
     */
    override fun run() {
        val h = handler
        when (h.pressCount) {
            1 -> if (PlayerState.isPlaying) dj.k(true) else dj.l()
            2 -> dj.j(true)
            3 -> dj.m()
        }
        // Clearing timer lets the next HEADSETHOOK press open a new counting window.
        h.pressCount = 0
        h.pendingTask?.cancel()
        h.pendingTask = null
        h.timer?.cancel()
        h.timer = null
    }
}
