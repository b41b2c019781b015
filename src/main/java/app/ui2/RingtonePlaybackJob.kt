/*
 * One polling tick of the ringtone preview. While playing, it pauses the player once the end time
 * is reached and moves the progress bar, then waits 200 ms. When not playing, it only waits 50 ms.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RingtonePlaybackJob (private val d: SetRingtoneDialog) {
    suspend operator fun invoke() {
        if (!d.isPlaying) {
            delay(50L)
            return
        }

        withContext(Dispatchers.Main) {
            // Milliseconds are turned into whole seconds: 12750 ms gives 12. A null player counts
            // as 0.
            var time = (d.player?.currentPosition ?: 0L) / 1000

            if (time >= d.endTime) {
                d.player?.pause()
            }

            d.binding.progressBar.progress = time.toInt()
        }
        delay(200L)
    }
}
