/*
 * Resolves counted headset-hook presses: one toggles play and pause, two skips to the next track,
 * three goes to the previous one, and any other count does nothing. It then resets the handler's
 * count, task and timer.
 */
package app.playback

import java.util.TimerTask

internal class MediaButtonTimerTask(
    val handler: MediaButtonHandler,
) : TimerTask() {

    override fun run() {
        val h = handler
        when (h.pressCount) {
            1 -> if (PlayerState.isPlaying) PlayerCommands.pause(true) else PlayerCommands.play()
            2 -> PlayerCommands.next(true)
            3 -> PlayerCommands.previous()
        }
        h.pressCount = 0
        h.pendingTask?.cancel()
        h.pendingTask = null
        h.timer?.cancel()
        h.timer = null
    }
}
