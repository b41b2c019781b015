/*
 * Raises the player volume by posting PLAYER_VOLUME events along a cosine-eased curve. Steps that
 * are not above the starting volume are skipped.
 */
package app.playback

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import kotlin.math.cos

class VolumeFadeInJob(private val volumeHelper: VolumeCurve, private val startVolume: Float) {

    suspend fun fadeIn() {

        // Step 0.5 gives (1 - cos(π/2)) / 2 = 0.5, step 0.25 gives about 0.146, and steps 0 and 1
        // give 0 and 1.
        for (v in volumeHelper.volumeSteps) {
            // Cosine ease-in-out of the step value
            val volume = abs(
                (-(cos(Math.PI * v) - 1) / 2)
            ).toFloat()
            if (volume > startVolume) {
                EventBus.getDefault().post(
                    MessageEvent(Message.PLAYER_VOLUME)
                        .apply { extraFloat = volume }
                )
                // Only posted steps are paced 63 ms apart; skipped steps take no time.
                delay(63L)
            }
        }
    }


}
